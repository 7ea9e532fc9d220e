/*
 * Extracts every entry of a ZIP stream into a target directory, creating directories as needed and
 * overwriting existing files. Each entry's resolved path is checked against the target before
 * anything is written. An entry that escapes it aborts extraction with an IOException, and earlier
 * entries stay on disk.
 */
package com.vellelia.yeslibrary.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    /**
     * 将ZIP文件解压到文件目录
     *
     * @param file          需要解析的文件
     * @param targetDirPath 目标文件夹
     * @throws IOException
     */
    public static void decompressZip2File(File file, File targetDirPath) throws IOException {
        // The opened file stream is closed when the wrapping ZipInputStream is closed in the other
        // overload.
        decompressZip2File(new FileInputStream(file), targetDirPath);
    }

    public static void decompressZip2File(InputStream inputStream, File targetDirPath) throws IOException {
        byte buffer[] = new byte[1024 * 10];
        ZipInputStream zipFile = new ZipInputStream(inputStream);
        try {
            ZipEntry entry;
            while ((entry = zipFile.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    File mFile = new File(targetDirPath, entry.getName());
                    checkInsideTarget(targetDirPath, mFile, entry.getName());
                    if (!mFile.exists()) {
                        mFile.mkdirs();
                    }
                    zipFile.closeEntry();
                    continue;
                }
                File outFile = new File(targetDirPath, entry.getName());
                checkInsideTarget(targetDirPath, outFile, entry.getName());
                // Parent directories are created because a file entry may appear without a
                // preceding directory entry.
                outFile.getParentFile().mkdirs();
                if (!outFile.exists()) {
                    outFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(outFile);
                try {
                    int numRead;
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so this loop copies exactly one file.
                    while ((numRead = zipFile.read(buffer)) != -1) {
                        fos.write(buffer, 0, numRead);
                    }

                } finally {
                    fos.close();
                }
                LogUtils.println(outFile + "解压成功");
                zipFile.closeEntry();
            }
        } finally {
            zipFile.close();
        }
    }

    // 防止压缩包条目名称(如"../")把文件写到目标文件夹之外
    private static void checkInsideTarget(File targetDir, File entryFile, String entryName) throws IOException {
        String targetPath = targetDir.getCanonicalPath();
        String entryPath = entryFile.getCanonicalPath();
        // Canonical paths resolve ../ segments. The separator suffix stops a sibling such as /out2
        // from passing as inside /out, while an entry resolving to /out itself is allowed.
        if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
    }
}
