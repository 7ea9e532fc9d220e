/*
 * Extends the multipart entity so that writing it reports upload progress. writeTo wraps the
 * target stream in a counting filter, which calls the listener as bytes pass through. The listener
 * receives the content length as its total.
 */
package com.vellelia.yeslibrary.proxy;

import android.support.annotation.NonNull;

import com.android.internal.http.multipart.MultipartEntity;
import com.android.internal.http.multipart.Part;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.params.HttpParams;

public class ProgressOutputEntity extends MultipartEntity {
    public static class ProgressOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        private final long length;
        private long progress;
        private long profession;

        public ProgressOutputStream(@NonNull OutputStream out, ProgressListener listener, long length) {
            super(out);
            this.listener = listener;
            this.length = length;
            // Reports come roughly every one percent: a length of 250000 gives 2500, and a length
            // under 100 or a negative length gives 1, so every byte is reported. Reports fall on
            // exact multiples, so a length of 1055 gives 10 and the last report comes at 1050.
            profession = Math.max(1, length / 100);
        }

        /**
         * FilterOutputStream's array writes pass each byte through this method, so every byte is
         * counted. With no listener, nothing is counted.
         */
        @Override
        public void write(int oneByte) throws IOException {
            super.write(oneByte);
            if (listener != null) {
                ++progress;
                if (progress % profession == 0) {
                    listener.onProgress(progress, length);
                    LogUtils.i("progress", progress + "----" + length);
                }
            }
        }
    }

    public ProgressOutputEntity(Part[] parts, HttpParams params, ProgressListener listener) {
        super(parts, params);
        this.listener = listener;
        length = getContentLength();
    }

    public ProgressOutputEntity(Part[] parts, ProgressListener listener) {
        super(parts);
        this.listener = listener;
        // The total given to the listener here is the content length, as in the constructor taking
        // params.
        length = getContentLength();
    }

    private final ProgressListener listener;
    private final long length;

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // A stream that is already wrapped is used as it is, so progress is not counted twice.
        // Each new wrapper starts its count at zero.
        if (!(out instanceof ProgressOutputStream)) {
            out = new ProgressOutputStream(out, listener, length);
        }
        super.writeTo(out);
    }

    public interface ProgressListener {
        void onProgress(long progress, long total);
    }

}
