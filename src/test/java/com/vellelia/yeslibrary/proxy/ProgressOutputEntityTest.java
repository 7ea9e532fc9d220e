/*
 * Writes a ProgressOutputEntity built from multipart parts into memory, then checks the body
 * against getContentLength and reads it back with parse. parse splits the body on the boundary
 * taken from the Content-Type header and maps each field name to its raw bytes. The listener
 * records every progress report, and the reports must rise and share the body's length as their
 * total.
 */
package com.vellelia.yeslibrary.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressOutputEntityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An upload as HttpClientRequest builds it: text fields, a file, and a slot left null. */
    @Test
    public void writesTheFieldsAsMultipartFormDataAndReportsProgress() throws Exception {
        // The (byte) i cast wraps every 256 values, so the file holds every byte value, including
        // 0 and those above 0x7f.
        byte[] image = new byte[3000];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        File file = tmp.newFile("photo.jpg");
        Files.write(file.toPath(), image);
        // The null slot must be skipped: the parsed fields show no entry for it.
        Part[] parts = {
                new StringPart("clientID", "c-42", "UTF-8"),
                new StringPart("caption", "仓库 A", "UTF-8"),
                null,
                new FilePart("file", file),
        };
        final List<long[]> reports = new ArrayList<>();
        ProgressOutputEntity entity = new ProgressOutputEntity(parts, new ProgressOutputEntity.ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                reports.add(new long[]{progress, total});
            }
        });

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        entity.writeTo(out);
        byte[] body = out.toByteArray();
        assertEquals(entity.getContentLength(), body.length);

        // The boundary runs up to the first whitespace in the header value.
        Matcher m = Pattern.compile("multipart/form-data; boundary=(\\S+)").matcher(entity.getContentType().getValue());
        assertTrue(m.find());
        Map<String, byte[]> fields = parse(body, m.group(1));
        // parse fills a LinkedHashMap, so this string checks both the order of the fields and that
        // the null part added nothing.
        assertEquals("[clientID, caption, file]", fields.keySet().toString());
        assertEquals("c-42", new String(fields.get("clientID"), StandardCharsets.UTF_8));
        assertEquals("仓库 A", new String(fields.get("caption"), StandardCharsets.UTF_8));
        assertArrayEquals(image, fields.get("file"));

        // Each byte is counted once, so the total is the content length.
        assertFalse(reports.isEmpty());
        long last = 0;
        for (long[] r : reports) {
            assertEquals(body.length, r[1]);
            // Each report must be strictly larger than the one before it and never above its
            // total.
            assertTrue(r[0] > last && r[0] <= r[1]);
            last = r[0];
        }
    }

    /** The fields of a multipart/form-data body by name, read back from the bytes. */
    private static Map<String, byte[]> parse(byte[] body, String boundary) {
        // ISO-8859-1 maps each byte to exactly one char and back, so string offsets equal byte
        // offsets and binary content survives the round trip.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        assertTrue(s.startsWith(delimiter + "\r\n"));
        assertTrue(s.endsWith(delimiter + "--\r\n"));
        Map<String, byte[]> fields = new LinkedHashMap<>();
        // The closing delimiter is cut off first; the body starts with a delimiter, so the first
        // piece of the split is empty and is skipped below.
        String[] sections = s.substring(0, s.length() - (delimiter + "--\r\n").length()).split(Pattern.quote(delimiter + "\r\n"));
        for (String section : sections) {
            if (section.isEmpty()) {
                continue;
            }
            // Headers end at the first blank line; the name is searched for in the headers only,
            // never in the content.
            int end = section.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("Content-Disposition: form-data; name=\"([^\"]+)\"").matcher(section.substring(0, end));
            assertTrue(name.find());
            // end + 4 skips the blank line and the last 2 chars drop the CR LF before the next
            // delimiter: for "H\r\n\r\nab\r\n", end is 1 and the content is chars 5 to 6, "ab".
            String content = section.substring(end + 4, section.length() - 2);
            assertTrue(section.endsWith("\r\n"));
            fields.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return fields;
    }
}
