/*
 * Stand-in for com.android.internal.http.multipart.FilePart, a hidden Android class that devices
 * no longer ship: a file field, sent as application/octet-stream under the file's name.
 */
package com.android.internal.http.multipart;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class FilePart extends Part {

    private final String name;
    private final File file;

    public FilePart(String name, File file) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        this.name = name;
        this.file = file;
    }

    @Override
    void addTo(MultipartEntityBuilder builder) {
        builder.addBinaryBody(name, file, ContentType.APPLICATION_OCTET_STREAM, file.getName());
    }
}
