/*
 * Wraps the java.util.zip GZIP streams to compress and decompress byte arrays in memory and to
 * read a gzip stream into text. The two byte-array methods catch IOException, log it and return
 * the input array unchanged, so on failure the caller gets its own bytes back. The stream method
 * instead lets reading and charset errors reach the caller after closing its streams.
 */
package com.vellelia.yeslibrary.common.tools.zip;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPTools {

    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gz = new GZIPOutputStream(byteArrayOutputStream);
            gz.write(data);
            // close finishes the deflater and writes the gzip trailer, so the buffer is read only
            // after it; reading earlier would give an incomplete gzip stream.
            gz.close();
        } catch (IOException e) {
            LogUtils.printStackTrace(e);
            return data;
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static byte[] decompress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        GZIPInputStream ungzip = null;
        try {
            ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int n = 0;
            // read returns -1 at end of stream; a read of zero bytes writes nothing and the loop
            // continues.
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtils.printStackTrace(e);
            // Input that is not gzip, such as plain bytes whose header does not match, makes the
            // constructor throw and is returned as is.
            return data;
        } finally {
            if (ungzip != null) {
                try {
                    ungzip.close();
                } catch (IOException e) {
                    LogUtils.printStackTrace(e);
                }
            }
        }
    }

    /**
     * The whole stream is read into memory before decoding with the named charset, so a multi-byte
     * character split across two buffer reads still decodes correctly. Closing the gzip stream
     * also closes the caller's stream, and failures while closing are only logged.
     */
    public static String decompress(InputStream stream, String charsetName) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPInputStream gzipInputStream = null;
        String result;

        try {
            gzipInputStream = new GZIPInputStream(stream);
            byte[] buffer = new byte[1024];
            int n = 0;
            while ((n = gzipInputStream.read(buffer)) >= 0) {
                byteArrayOutputStream.write(buffer, 0, n);
            }
            result = byteArrayOutputStream.toString(charsetName);
        } finally {
            try {
                byteArrayOutputStream.close();
                if (gzipInputStream != null) {
                    gzipInputStream.close();
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
        return result;
    }

}
