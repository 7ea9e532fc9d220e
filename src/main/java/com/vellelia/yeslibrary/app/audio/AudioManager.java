/*
 * Records microphone audio into a WAV or AMR file on a background thread and plays audio files
 * back through one reused MediaPlayer. A record run writes PCM buffers through an AudioWriter into
 * a temp file in the external cache and renames it to the output path when stopped. If the run was
 * cancelled instead, it deletes the temp file. StopRecordJob ends the read loop, joins the record
 * thread, then uploads the file as an attachment or stores its name-to-path mapping in
 * SharedPreferences. The threads share mAudioRecord, mRecordReleased, mRecordInfo and
 * mStartRecordThread. Script callbacks for each outcome are queued on the form's chain queue.
 */
package com.vellelia.yeslibrary.app.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.device.AttachmentHelper;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.proxy.FileServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class AudioManager {
    /**
     * Storage value that the public playAudio rejects with UnsupportedOperationException.
     */
    public static final String STR_DATA = "Data";

    /**
     * SharedPreferences file that maps a saved recording's file name to its absolute path, for
     * playback with Local storage.
     */
    private static final String SP_NAME = "Audio";

    /**
     * Each run records into the external cache under this name plus the suffix, so an unfinished
     * recording never appears at the output path.
     */
    private static final String TEMP_FILE_NAME = "YIGO_AUDIO_RECORD_TEMP_FILE";

    private static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * AMR recordings use 8000 Hz; every other suffix uses the WAV rate below.
     */
    private static final int DEFAULT_AMR_SAMPLE_RATE_IN_HZ = 8000;
    private static final int DEFAULT_WAV_SAMPLE_RATE_IN_HZ = 44100;
    private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int DEFAULT_CHANNEL_NUM = 1;
    private static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int DEFAULT_BITS_PER_SAMPLE = 16;

    private static final String STR_RESOURCE = "Resource";
    private static final String STR_LOCAL = "Local";
    private static final String CALLBACK_BEGIN = "BEGIN";
    private static final String CALLBACK_END = "END";
    private static final String CALLBACK_ERROR = "ERROR";
    private static final String CALLBACK_SUCCESS = "SUCCESS";

    private static final String STR_WAV = "wav";
    private static final String STR_AMR = "amr";

    /**
     * Thread started by the latest startRecord; StopRecordJob joins it, and the thread clears the
     * field on exit only if it is still the current one.
     */
    @Nullable
    private Thread mStartRecordThread;
    /**
     * Serializes record runs: a new run blocks here until the previous run has finished its
     * cleanup, so they never share mAudioRecord or the temp file.
     */
    private final Object mStartRecordLocked = new Object();
    @Nullable
    private AudioRecord mAudioRecord;
    @Nullable
    private MediaPlayer mMediaPlayer;
    /**
     * Set to false when a run starts and to true by releaseRecord; after the read loop ends, true
     * means discard the recording (cancel) and false means keep it (stop).
     */
    private boolean mRecordReleased = true;
    /**
     * Written by the record thread when a run finishes successfully and consumed by StopRecordJob
     * after it joins that thread; releaseRecord clears it.
     */
    @Nullable
    private RecordInfo mRecordInfo;

    /**
     * Everything StopRecordJob needs to finish a recording once the record thread has produced the
     * output file.
     */
    private class RecordInfo {
        private final String fileName;
        private final String filePath;
        private final boolean upload;
        private final String formKey;

        private RecordInfo(String fileName, String filePath, boolean upload, String formKey) {
            this.fileName = fileName;
            this.filePath = filePath;
            this.upload = upload;
            this.formKey = formKey;
        }
    }

    /**
     * Body of the record thread: it opens the AudioRecord, pumps buffers into the writer until the
     * record is released, then either keeps or discards the result.
     */
    private class StartRecordRunnable implements Runnable {
        private final ViewEvalContext evalContext;
        private final EvalScope evalScope;
        private final Context context;
        private final IForm form;
        private final int audioSource;
        private final int sampleRateInHz;
        private final int channelConfig;
        private final int channelNum;
        private final int audioFormat;
        private final int bitsPerSample;
        private final String fileName;
        private final String suffix;
        private final String outPath;
        private final boolean upload;
        private final String formKey;
        @Nullable
        private final String callback;

        /**
         * Built on the thread that calls startRecord, so result callbacks are posted back to that
         * thread's Looper instead of the record thread.
         */
        private final Handler handler;

        private StartRecordRunnable(ViewEvalContext evalContext, EvalScope evalScope, Context context, IForm form, int audioSource, int sampleRateInHz, int channelConfig, int channelNum, int audioFormat, int bitsPerSample, String fileName, String suffix, String outPath, boolean upload, String formKey, @Nullable String callback) {
            this.evalContext = evalContext;
            this.evalScope = evalScope;
            this.context = context;
            this.form = form;
            this.audioSource = audioSource;
            this.sampleRateInHz = sampleRateInHz;
            this.channelConfig = channelConfig;
            this.channelNum = channelNum;
            this.audioFormat = audioFormat;
            this.bitsPerSample = bitsPerSample;
            this.fileName = fileName;
            this.suffix = suffix;
            this.outPath = outPath;
            this.upload = upload;
            this.formKey = formKey;
            this.callback = callback;

            handler = new Handler();
        }

        @Override
        public void run() {
            // Blocks while an earlier run still holds the lock; only after that may
            // mRecordReleased be reset for this run.
            synchronized (mStartRecordLocked) {
                mRecordReleased = false;
                File tempFile;
                String tempPath = null;
                AudioWriter audioWriter = null;
                try {
                    File externalCacheDir = context.getExternalCacheDir();
                    // The temp name depends only on the suffix, so a leftover file from an earlier
                    // run is deleted first.
                    tempFile = new File(externalCacheDir, TEMP_FILE_NAME + "." + suffix);
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    tempPath = tempFile.getPath();
                    // Suffix matching ignores case, so "WAV" and "wav" both pick WavWriter;
                    // anything other than wav or amr throws and ends as an ERROR callback.
                    if (suffix.equalsIgnoreCase(STR_WAV)) {
                        audioWriter = new WavWriter(sampleRateInHz, bitsPerSample, channelNum, tempPath);
                    } else if (suffix.equalsIgnoreCase(STR_AMR)) {
                        audioWriter = new AmrWriter(tempPath);
                    } else {
                        throw new UnsupportedOperationException();
                    }

                    // The minimum buffer size for the format is used both as the AudioRecord's
                    // internal buffer and as the size of each read.
                    int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
                    mAudioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, minBufferSize);
                    mAudioRecord.startRecording();
                    // Without the microphone (no permission, or it is busy) recording does not
                    // start; throwing here sends the failure path.
                    if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        throw new Exception();
                    }

                    // SUCCESS is reported only after recording has actually started.
                    if (mAudioRecord != null) {
                        performRecordCallback(evalContext, evalScope, form, callback, true);
                    }

                    byte[] buf = new byte[minBufferSize];
                    // The loop ends when releaseAudioRecord releases the record and its state
                    // stops being STATE_INITIALIZED. While paused it keeps spinning without
                    // reading.
                    while (mAudioRecord != null && mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                            int read = mAudioRecord.read(buf, 0, minBufferSize);
                            // A negative read is an error code, for example after release, and is
                            // skipped.
                            if (read > 0) {

                                audioWriter.write(buf, read);
                            }
                        }
                    }
                    mAudioRecord = null;

                    // Cancel or a new startRecord went through releaseRecord and set this flag. A
                    // plain stop does not set it, so its output is kept.
                    if (mRecordReleased) {
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                    } else {
                        // Lets the writer finish the file before the existence check and rename.
                        audioWriter.onEnd();

                        if (!tempFile.exists()) {
                            throw new Exception();
                        }

                        File outFile = new File(outPath);
                        if (outFile.exists()) {
                            outFile.delete();
                        }
                        // Replaces any earlier file at the output path. mRecordInfo is set only
                        // here, so StopRecordJob finds it only after a stopped run succeeded.
                        tempFile.renameTo(outFile);
                        mRecordInfo = new RecordInfo(fileName, outPath, upload, formKey);
                    }
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                    performRecordCallback(evalContext, evalScope, form, callback, false);

                    if (tempPath != null) {
                        tempFile = new File(tempPath);
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                    }
                } finally {
                    if (audioWriter != null) {
                        try {
                            audioWriter.release();
                        } catch (Exception e) {
                            LogUtils.printStackTrace(e);
                        }
                    }
                    releaseAudioRecord();
                    mAudioRecord = null;

                    // If a newer startRecord has already replaced the field, that newer thread is
                    // left in place.
                    if (mStartRecordThread == Thread.currentThread()) {
                        mStartRecordThread = null;
                    }
                }
            }
        }

        /**
         * Posts the outer performRecordCallback to the handler's thread, so scripts are never
         * queued from the record thread.
         */
        private void performRecordCallback(final ViewEvalContext evalContext, final EvalScope evalScope, final IForm form, @Nullable final String callback, final boolean success) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AudioManager.this.performRecordCallback(evalContext, evalScope, form, callback, success);
                }
            });
        }
    }

    /**
     * Returns false only when the output folder is missing. Recording starts asynchronously, and a
     * later failure comes back through the ERROR callback rather than the return value.
     */
    public boolean startRecord(ViewEvalContext evalContext, EvalScope evalScope, Context context, IForm form, @Nullable String fileName, @Nullable String suffix, boolean upload, @Nullable String formKey, @Nullable String callback) {
        // Stops any current recording and marks it released, so its thread deletes its temp file
        // instead of keeping it.
        releaseRecord();

        // Uploads are staged in the attachment root; local recordings stay in the external cache.
        File outFolder = upload ? AttachmentHelper.getAttachmentRootPath() : context.getExternalCacheDir();
        if (outFolder == null || !outFolder.exists()) {
            performRecordCallback(evalContext, evalScope, form, callback, false);
            return false;
        }

        // The default name is the current time as 14 digits, year through seconds.
        if (TextUtils.isEmpty(fileName)) {
            Locale locale = Locale.getDefault();
            fileName = new SimpleDateFormat("yyyyMMddHHmmss", locale).format(new Date());
        }
        if (TextUtils.isEmpty(suffix)) {
            suffix = STR_AMR;
        }
        // Example: fileName "memo" with an empty suffix gives "memo.amr", which becomes both the
        // stored file name and the last part of outPath.
        String fullName = fileName + "." + suffix;

        String outPath = new File(outFolder, fullName).getPath();

        if (TextUtils.isEmpty(formKey)) {
            formKey = form.getKey();
        }

        Runnable runnable;
        // Non-AMR suffixes get the 44100 Hz settings; unsupported ones such as "mp3" are rejected
        // inside the runnable.
        if (suffix.equalsIgnoreCase(STR_AMR)) {
            runnable = new StartRecordRunnable(evalContext, evalScope, context, form, DEFAULT_AUDIO_SOURCE, DEFAULT_AMR_SAMPLE_RATE_IN_HZ, DEFAULT_CHANNEL_CONFIG, DEFAULT_CHANNEL_NUM, DEFAULT_AUDIO_FORMAT, DEFAULT_BITS_PER_SAMPLE, fullName, suffix, outPath, upload, formKey, callback);
        } else {
            runnable = new StartRecordRunnable(evalContext, evalScope, context, form, DEFAULT_AUDIO_SOURCE, DEFAULT_WAV_SAMPLE_RATE_IN_HZ, DEFAULT_CHANNEL_CONFIG, DEFAULT_CHANNEL_NUM, DEFAULT_AUDIO_FORMAT, DEFAULT_BITS_PER_SAMPLE, fullName, suffix, outPath, upload, formKey, callback);
        }

        Thread startRecordThread = new Thread(runnable);
        startRecordThread.start();
        mStartRecordThread = startRecordThread;
        return true;
    }

    public StopRecordJob newStopRecordJob(ViewEvalContext evalContext) {
        return new StopRecordJob(evalContext);
    }

    public void release() {
        releaseRecord();
        releaseMediaPlayer();
    }

    /**
     * stop() leaves the AudioRecord initialized, so the record thread keeps looping and
     * resumeRecord can restart the same recording.
     */
    public boolean pauseRecord() {
        if (mAudioRecord != null && mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            mAudioRecord.stop();
            return true;
        }
        return false;
    }

    public boolean resumeRecord() {
        if (mAudioRecord != null && mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            mAudioRecord.startRecording();
            return true;
        }
        return false;
    }

    /**
     * Cancelling sets mRecordReleased, so the record thread deletes the temp file and leaves
     * mRecordInfo unset.
     */
    public boolean cancelRecord() {
        return releaseRecord();
    }

    /**
     * Marks the current run as discarded and drops any finished RecordInfo before releasing the
     * AudioRecord.
     */
    private boolean releaseRecord() {
        mRecordReleased = true;

        mRecordInfo = null;

        return releaseAudioRecord();
    }

    /**
     * Returns true if there was an AudioRecord to release. The field is left set, and the
     * recording thread nulls it after its loop sees the released state.
     */
    private boolean releaseAudioRecord() {
        if (mAudioRecord != null) {
            if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                try {
                    mAudioRecord.stop();
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
            }
            mAudioRecord.release();
            return true;
        }
        return false;
    }

    /**
     * Finishes a recording off the UI thread. It returns the attachment key for uploads or the
     * file name for local saves, and defers to the base result when there is nothing to finish.
     */
    public class StopRecordJob extends BaseAsyncJob<String> {
        private final ViewEvalContext evalContext;

        private StopRecordJob(ViewEvalContext evalContext) {
            this.evalContext = evalContext;
        }

        @Override
        public String doInBackground() throws Exception {
            // No running record thread, or no open AudioRecord, means nothing can be finished, so
            // only state is cleared.
            if (mStartRecordThread == null) {
                releaseRecord();
                return super.doInBackground();
            }
            if (mAudioRecord == null) {
                releaseRecord();
                return super.doInBackground();
            }

            // Only the AudioRecord is released, not the run, so mRecordReleased stays false and
            // the thread keeps the output. The join waits until mRecordInfo has been written.
            releaseAudioRecord();
            Thread startRecordThread = mStartRecordThread;
            if (startRecordThread != null) {
                startRecordThread.join();
            }
            // Still null after the join means the run failed or was cancelled.
            if (mRecordInfo == null) {
                releaseRecord();
                return super.doInBackground();
            }

            // The values are copied before releaseRecord clears mRecordInfo.
            String fileName = mRecordInfo.fileName;
            String filePath = mRecordInfo.filePath;
            boolean upload = mRecordInfo.upload;
            String formKey = mRecordInfo.formKey;
            releaseRecord();

            File file = new File(filePath);
            if (!file.exists()) {
                return super.doInBackground();
            }

            Context context = evalContext.getContext();
            // Uploads the file under formKey, then records the returned key as a local copy of
            // that attachment.
            if (upload) {
                IForm form = evalContext.getForm();
                String attachKey = FileServiceProxyFactory.newServiceProxy(form.getAppProxy()).uploadAttachmentOnly(form, formKey, file, fileName);

                AttachmentHelper.saveLocalAttachment(context, formKey, attachKey, file);

                return attachKey;
            } else {
                // Saved under the full file name, for example "memo.amr", which is the fileID that
                // playAudio with Local storage expects.
                saveLocaleAudio(context, fileName, filePath);
                return fileName;
            }
        }
    }

    /**
     * Frees the player completely; the next playback builds a new MediaPlayer.
     */
    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                try {
                    mMediaPlayer.stop();
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Returns true only if playback was running and stopped cleanly. Clearing the listeners stops
     * callbacks from earlier playback reaching the scripts of later playback.
     */
    private boolean resetMediaPlayer() {
        if (mMediaPlayer != null) {
            boolean result = false;
            if (mMediaPlayer.isPlaying()) {
                try {
                    mMediaPlayer.stop();
                    result = true;
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
            }
            mMediaPlayer.reset();
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            return result;
        }
        return false;
    }

    /**
     * Storage defaults to Resource. Local resolves fileID through the SharedPreferences map; any
     * other value except Data loads an app resource file. The returned file may be null, in which
     * case ERROR is reported.
     */
    @Nullable
    public File playAudio(ViewEvalContext evalContext, EvalScope evalScope, Context context, IForm form, String fileID, @Nullable String storage, @Nullable String callback) {
        if (TextUtils.isEmpty(storage)) {
            storage = STR_RESOURCE;
        }

        File audioFile;
        if (storage.equalsIgnoreCase(STR_LOCAL)) {
            audioFile = getLocaleAudio(context, fileID);
            playAudio(evalContext, evalScope, form, audioFile, callback);
            return audioFile;
        }

        if (storage.equalsIgnoreCase(STR_DATA)) {
            throw new UnsupportedOperationException();
        }

        audioFile = AppProxyHelper.getResourceFile(context, fileID);
        playAudio(evalContext, evalScope, form, audioFile, callback);
        return audioFile;
    }

    /**
     * Downloads the attachment through the base job and starts playback with the file it delivers.
     */
    public class PlayAudioJob extends AttachmentHelper.DownloadAttachmentJob {
        private final ViewEvalContext evalContext;
        private final EvalScope evalScope;
        private final IForm form;
        @Nullable
        private final String callback;

        private PlayAudioJob(ViewEvalContext evalContext, EvalScope evalScope, IForm form, String fileID, @Nullable String callback, @Nullable String storage) {
            super(form, storage, fileID);

            this.evalContext = evalContext;
            this.evalScope = evalScope;
            this.form = form;
            this.callback = callback;
        }

        @Override
        public Object onPostExecute(File result) throws Exception {
            playAudio(evalContext, evalScope, form, result, callback);
            return result;
        }
    }

    public PlayAudioJob newPlayAudioJob(ViewEvalContext evalContext, EvalScope evalScope, IForm form, String fileID, @Nullable String callback, @Nullable String storage) {
        return new PlayAudioJob(evalContext, evalScope, form, fileID, callback, storage);
    }

    /**
     * Resets the shared player first, so a new call always replaces whatever is playing and the
     * player is idle before setDataSource.
     */
    private void playAudio(final ViewEvalContext evalContext, final EvalScope evalScope, final IForm form, @Nullable File audioFile, @Nullable final String callback) {
        resetMediaPlayer();

        if (audioFile == null || !audioFile.exists()) {
            performCallback(evalContext, evalScope, form, callback, CALLBACK_ERROR);
            return;
        }

        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            mMediaPlayer.setDataSource(audioFile.getPath());
            mMediaPlayer.prepare();

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    performCallback(evalContext, evalScope, form, callback, CALLBACK_BEGIN);
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    resetMediaPlayer();
                    performCallback(evalContext, evalScope, form, callback, CALLBACK_ERROR);
                    return true;
                }
            });

            // Completion and error both reset the player, so pauseAudio and stopAudio then find
            // nothing playing.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    resetMediaPlayer();
                    performCallback(evalContext, evalScope, form, callback, CALLBACK_END);
                }
            });
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            resetMediaPlayer();
            performCallback(evalContext, evalScope, form, callback, CALLBACK_ERROR);
        }
    }

    public boolean pauseAudio() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.pause();
                return true;
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                return false;
            }
        }
        return false;
    }

    /**
     * start() is attempted whenever a player exists; an illegal state shows up as an exception and
     * a false result.
     */
    public boolean resumeAudio() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.start();
                return true;
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                return false;
            }
        }
        return false;
    }

    /**
     * True only when something was actually playing and stopped.
     */
    public boolean stopAudio() {
        return resetMediaPlayer();
    }

    /**
     * A failure also releases the recording state, so a later stop finds no RecordInfo.
     */
    private void performRecordCallback(ViewEvalContext evalContext, EvalScope evalScope, IForm form, @Nullable String callback, boolean success) {
        if (!success) {
            releaseRecord();
        }
        performCallback(evalContext, evalScope, form, callback, success ? CALLBACK_SUCCESS : CALLBACK_ERROR);
    }

    /**
     * The callback string is split into a status-to-script map; only the script under the given
     * status is queued, for example the one under SUCCESS after recording starts. Nothing runs if
     * any argument or the map is null.
     */
    private void performCallback(ViewEvalContext evalContext, EvalScope evalScope, IForm form, @Nullable String callback, String status) {
        Map<String, String> callbacks = ModalCallbackUtil.split(callback, true);
        if (evalContext != null && evalScope != null && form != null && callbacks != null) {
            String script = callbacks.get(status);
            if (!TextUtils.isEmpty(script)) {
                form.getChainQueue().push(new ChainEvalTask(form, evalContext, evalScope, script));
            }
        }
    }

    /**
     * A second recording with the same file name overwrites the stored path.
     */
    private void saveLocaleAudio(Context context, String fileID, String filePath) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(fileID, filePath).apply();
    }

    /**
     * Returns null when the name was never saved or when its file has since been deleted.
     */
    @Nullable
    private File getLocaleAudio(Context context, String fileID) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String audioPath = sp.getString(fileID, null);
        if (!TextUtils.isEmpty(audioPath)) {
            File audioFile = new File(audioPath);
            if (audioFile.exists()) {
                return audioFile;
            }
        }
        return null;
    }
}
