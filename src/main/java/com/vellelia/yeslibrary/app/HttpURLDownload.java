/*
 * Copies the resource at a URL, built by joining the constructor's strings, into a local file that
 * replaces any existing one.
 */
package com.vellelia.yeslibrary.app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpURLDownload {

    final URL url;

    /**
     * Parts are joined with no separator, so ("a", "b", "c") gives "abc"; a malformed result
     * throws here.
     */
    public HttpURLDownload(String... parts) throws MalformedURLException {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        url = new URL(sb.toString());
    }

    public void doRequest(File file) throws IOException {
        InputStream is = url.openStream();
        FileOutputStream out = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            file.getParentFile().mkdirs();
            file.createNewFile();
            out = new FileOutputStream(file);
        } finally {
            // If preparing the file throws, out is still null and the open stream is closed here;
            // on success both streams are closed after copying.
            if (out == null) {
                is.close();
            }
        }
        try {
            byte[] buf = new byte[65536];
            for (; ; ) {
                int len = is.read(buf);
                if (len == -1) {
                    break;
                }
                out.write(buf, 0, len);
                out.flush();
            }
        } finally {
            out.close();
            is.close();
        }
    }
}
