/*
 * Reads a whole file into memory and decodes it as text in the given charset.
 */
package com.vellelia.yeslibrary.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * The whole file as text in the given charset.
     */
    public static String File2String(File file, String charsetName) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The buffer starts at the file's length, so a file is usually copied without
            // regrowing; it still grows if the file gets longer meanwhile.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(charsetName);
        } finally {
            in.close();
        }
    }
}
