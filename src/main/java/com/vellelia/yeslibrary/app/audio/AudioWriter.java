package com.vellelia.yeslibrary.app.audio;

/**
 * Receives raw PCM from the recording thread. Calls come in the order write, then onEnd on a
 * normal stop only, then release in every case.
 */
public abstract class AudioWriter {
    /**
     * Only the first size bytes of buffer are valid.
     */
    public abstract void write(byte[] buffer, int size) throws Exception;

    public void onEnd() throws Exception{}

    public abstract void release() throws Exception;
}
