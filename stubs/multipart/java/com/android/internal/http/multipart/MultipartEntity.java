/*
 * Stand-in for com.android.internal.http.multipart.MultipartEntity, a hidden Android class that
 * devices no longer ship: an HttpEntity whose body is the given parts as multipart/form-data. The
 * body itself is built and written by org.apache.httpcomponents:httpmime.
 */
package com.android.internal.http.multipart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.params.HttpParams;

public class MultipartEntity extends AbstractHttpEntity {

    private final HttpEntity body;

    public MultipartEntity(Part[] parts) {
        this(parts, null);
    }

    /** A boundary set in params under "http.method.multipart.boundary" is used instead of a random one. */
    public MultipartEntity(Part[] parts, HttpParams params) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        Object boundary = params == null ? null : params.getParameter("http.method.multipart.boundary");
        if (boundary != null) {
            builder.setBoundary(boundary.toString());
        }
        // Callers leave the slots of absent fields null; those send nothing.
        for (Part part : parts) {
            if (part != null) {
                part.addTo(builder);
            }
        }
        body = builder.build();
        setContentType(body.getContentType());
    }

    @Override
    public boolean isRepeatable() {
        return body.isRepeatable();
    }

    @Override
    public long getContentLength() {
        return body.getContentLength();
    }

    @Override
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.writeTo(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        body.writeTo(out);
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
