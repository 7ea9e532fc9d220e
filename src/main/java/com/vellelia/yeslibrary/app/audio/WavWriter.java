/*
 * Writes PCM audio to a WAV file in three phases. The constructor creates the file and writes a
 * 44-byte RIFF header whose two size fields are still zero. Each write call appends raw sample
 * bytes and adds them to a running count. onEnd reopens the same path and patches the two size
 * fields from that count, and release closes both handles. The expected order is constructor, any
 * number of write calls, onEnd, then release; without onEnd the header keeps its zero sizes.
 */
package com.vellelia.yeslibrary.app.audio;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 输出wav格式的文件.
 *
 */

public class WavWriter extends AudioWriter {
    private final int sampleRateInHz;
    private final int bitsPerSample;
    private final int channelNum;
    private final String outPath;
    /**
     * Number of sample bytes appended after the header; onEnd uses it to fill both size fields.
     */
    private long totalSize;
    private DataOutputStream out;
    private RandomAccessFile wavFile;

    public WavWriter(int sampleRateInHz, int bitsPerSample, int channelNum, String outPath) throws Exception {
        this.sampleRateInHz = sampleRateInHz;
        this.bitsPerSample = bitsPerSample;
        this.channelNum = channelNum;
        this.outPath = outPath;

        // Opening a FileOutputStream on the path creates or truncates the file, so the header
        // always starts at byte 0.
        out = new DataOutputStream(new FileOutputStream(outPath));
        writeHeader();
    }

    @Override
    public void write(byte[] bytes, int length) throws Exception {
        out.write(bytes, 0, length);
        // Only the length actually written is counted, not bytes.length, so a partly filled buffer
        // is sized correctly.
        this.totalSize += length;
    }

    @Override
    public void onEnd() throws Exception {
        // A second handle is used because the DataOutputStream can only append, while the size
        // fields lie inside the header. It is left open here and closed in release.
        wavFile = new RandomAccessFile(outPath, "rw");
        wavFile.seek(WavFileHeader.WAV_CHUNK_SIZE_OFFSET);
        // The RIFF chunk size covers everything after its own field, which is the 36 header bytes
        // plus the data. For example, 1000 data bytes give 1036.
        wavFile.write(intToByteArray((int) (totalSize + WavFileHeader.WAV_CHUNK_SIZE_EXCLUDE_DATA)), 0, 4);
        wavFile.seek(WavFileHeader.WAV_SUB_CHUNK_SIZE_OFFSET);
        // The data sub-chunk size is just the sample byte count, for example 1000.
        wavFile.write(intToByteArray((int) totalSize), 0, 4);
    }

    @Override
    public void release() throws Exception {
        // Both handles are nulled after closing, so a second release call does nothing.
        if (out != null) {
            out.close();
            out = null;
        }

        if (wavFile != null) {
            wavFile.close();
            wavFile = null;
        }
    }

    /**
     * Lays out the canonical 44-byte header in field order: 12 bytes of RIFF descriptor, 24 bytes
     * of fmt sub-chunk, then 8 bytes of data sub-chunk ID and size.
     */
    private void writeHeader() throws Exception {
        WavFileHeader wavFileHeader = new WavFileHeader(sampleRateInHz, bitsPerSample, channelNum);
        // writeBytes emits the low byte of each char, which gives the 4-byte ASCII chunk IDs.
        out.writeBytes(wavFileHeader.mChunkID);
        out.write(intToByteArray(wavFileHeader.mChunkSize), 0, 4);
        out.writeBytes(wavFileHeader.mFormat);

        out.writeBytes(wavFileHeader.mSubChunk1ID);
        out.write(intToByteArray(wavFileHeader.mSubChunk1Size), 0, 4);

        out.write(shortToByteArray(wavFileHeader.mAudioFormat), 0, 2);
        out.write(shortToByteArray(wavFileHeader.mNumChannel), 0, 2);
        out.write(intToByteArray(wavFileHeader.mSampleRate), 0, 4);
        out.write(intToByteArray(wavFileHeader.mByteRate), 0, 4);
        out.write(shortToByteArray(wavFileHeader.mBlockAlign), 0, 2);
        out.write(shortToByteArray(wavFileHeader.mBitsPerSample), 0, 2);

        out.writeBytes(wavFileHeader.mSubChunk2ID);
        out.write(intToByteArray(wavFileHeader.mSubChunk2Size), 0, 4);
    }

    private static byte[] intToByteArray(int data) {
        // WAV stores multi-byte integers little-endian, so 1 becomes the bytes 01 00 00 00.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(data).array();
    }

    private static byte[] shortToByteArray(short data) {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(data).array();
    }

    private static class WavFileHeader {
        /**
         * The 36 is made up of "WAVE" (4 bytes), the whole fmt sub-chunk (8 + 16 bytes) and the
         * data ID and size (8 bytes).
         */
        private static final int WAV_CHUNK_SIZE_EXCLUDE_DATA = 36;

        /**
         * The RIFF size field follows the 4-byte "RIFF" ID.
         */
        private static final int WAV_CHUNK_SIZE_OFFSET = 4;
        /**
         * The data size field follows 36 bytes of header and the 4-byte "data" ID.
         */
        private static final int WAV_SUB_CHUNK_SIZE_OFFSET = 40;

        /* RIFF Chunk Descriptor */
        private String mChunkID = "RIFF";   //chunkID
        /**
         * This stays 0 when written and is overwritten in onEnd.
         */
        private int mChunkSize = 0;         //长度
        private String mFormat = "WAVE";    //wave

        /* "fmt " sub-chunk */
        private String mSubChunk1ID = "fmt ";   //subChunk1ID
        private int mSubChunk1Size = 16;        //sub Chunk Size
        /**
         * 1 marks uncompressed PCM, and 16 for mSubChunk1Size is the fmt body length for PCM.
         */
        private short mAudioFormat = 1;         //audio format
        private short mNumChannel = 1;          //number of channels
        private int mSampleRate = 8000;         //Sample rate
        private int mByteRate = 0;              //byte rate = SampleRate*NumChannel*BitsPerSample/8
        private short mBlockAlign = 0;          //block align = NumChannel*BitsPerSample/8
        private short mBitsPerSample = 8;       //bits per sample

        /* "data" sub-chunk */
        private String mSubChunk2ID = "data";   //subChunk2ID
        private int mSubChunk2Size = 0;         //Sample data bytes

        private WavFileHeader(int sampleRate, int bitsPerSample, int channels) {
            mSampleRate = sampleRate;
            mBitsPerSample = (short) bitsPerSample;
            mNumChannel = (short) channels;
            // For example, 16000 Hz, 16 bits and 2 channels give a byte rate of 16000*2*16/8 =
            // 64000 and a block align of 2*16/8 = 4.
            mByteRate = mSampleRate * mNumChannel * mBitsPerSample / 8;
            mBlockAlign = (short) (mNumChannel * mBitsPerSample / 8);
        }
    }
}
