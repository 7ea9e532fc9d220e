/*
 * Runs a BaseAsyncJob in three phases. onPreExecute runs on the calling thread after progress is
 * shown, doInBackground runs on one shared background HandlerThread, and onPostExecute plus the
 * callback run on the main looper. Each constructor installs a Callback that sends the outcome to
 * an IExecutor (resume or terminate), an IAsyncListener, or a chain queue's fireFinish. Because
 * every instance posts to the same single-looper thread, background work from all executors runs
 * one at a time in posting order. setProgress must be called before run for progress to appear.
 */
package com.vellelia.yeslibrary.ui.task.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;

public class AsyncExecutor implements Runnable {
    interface Callback {
        void onSuccess(Object value);

        void onFailed(Exception e);
    }

    /**
     * Both handlers are static and shared by every instance; they are created once during class
     * initialization.
     */
    private final static Handler main;
    private final static Handler work;

    private BaseAsyncJob asyncJob;
    private Callback callback;

    @Nullable
    private IActivityProgress progress;

    static {
        HandlerThread thread = new HandlerThread("AsyncExecutor");
        thread.start();

        main = new Handler(Looper.getMainLooper());// main线程
        work = new Handler(thread.getLooper());// 工作线程
    }

    public void setProgress(@Nullable IActivityProgress progress) {
        this.progress = progress;
    }

    /**
     * Success resumes the waiting executor with the post-executed value, and failure terminates
     * it. Progress is dismissed before either.
     */
    AsyncExecutor(@NonNull BaseAsyncJob asyncJob, final IExecutor executor) {
        this.asyncJob = asyncJob;

        callback = new Callback() {
            @Override
            public void onSuccess(Object value) {
                if (progress != null) {
                    progress.dismiss(true);
                }
                try {
                    // A finished executor is not resumed. An exception from resume terminates the
                    // executor rather than escaping on the main thread.
                    if (!executor.isFinish()) {
                        executor.resume(value);
                    }
                } catch (Exception e) {
                    executor.terminate(false, e);
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (progress != null) {
                    progress.dismiss(true);
                }
                executor.terminate(false, e);
            }
        };
    }

    /**
     * If the listener's successed throws, the failure path runs next, so the same job can report
     * success and then failure. Progress is dismissed after the listener in both paths.
     */
    AsyncExecutor(@NonNull BaseAsyncJob asyncJob, final IAsyncListener asyncListener) {
        this.asyncJob = asyncJob;

        callback = new Callback() {
            @Override
            public void onSuccess(Object value) {
                try {
                    if (asyncListener != null) {
                        asyncListener.successed(true, value);
                    }
                } catch (Exception e) {
                    onFailed(e);
                }

                if (progress != null) {
                    progress.dismiss(true);
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (asyncListener != null) {
                    asyncListener.failed(false, e);
                }
                if (progress != null) {
                    progress.dismiss(true);
                }
            }
        };
    }

    /**
     * The result value is dropped and only the outcome reaches the queue. This callback never
     * dismisses progress.
     */
    AsyncExecutor(@NonNull BaseAsyncJob asyncJob, final IChainTaskQueue queue) {
        this.asyncJob = asyncJob;

        callback = new Callback() {
            @Override
            public void onSuccess(Object value) {
                queue.fireFinish(true, null);
            }

            @Override
            public void onFailed(Exception e) {
                queue.fireFinish(false, e);
            }
        };
    }

    @Override
    public void run() {
        // Progress is shown before onPreExecute, so a throwing onPreExecute leaves it visible and
        // posts no work.
        if (progress != null) {
            progress.show(true);
        }

        asyncJob.onPreExecute();

        OnBackgroundRunnable runnable = new OnBackgroundRunnable(asyncJob);
        work.post(runnable);
    }

    /**
     * Captures either the result or the exception, leaving the result null on failure, and always
     * hands off to the main thread.
     */
    private class OnBackgroundRunnable<T> implements Runnable {

        Exception exception;
        T result;
        BaseAsyncJob<T> asyncJob;

        private OnBackgroundRunnable(BaseAsyncJob<T> asyncJob) {
            this.asyncJob = asyncJob;
        }

        @Override
        public void run() {
            try {
                result = asyncJob.doInBackground();
            } catch (Exception e) {
                exception = e;
            }

            Runnable runnable = new OnFinishRunnable<>(asyncJob, result, exception);
            main.post(runnable);
        }
    }

    /**
     * An exception takes precedence over any result. In both failure paths onCatchException runs
     * before callback.onFailed, and an exception from onPostExecute is routed to the same failure
     * path.
     */
    private class OnFinishRunnable<T> implements IAsyncNext<T>, Runnable {

        BaseAsyncJob<T> asyncJob;
        T result;
        Exception exception;

        private OnFinishRunnable(BaseAsyncJob<T> asyncJob, T result, Exception exception) {
            this.asyncJob = asyncJob;
            this.result = result;
            this.exception = exception;
        }

        @Override
        public void run() {
            if (exception != null) {
                asyncJob.onCatchException(exception);
                callback.onFailed(exception);
            } else {
                try {
                    Object ret = asyncJob.onPostExecute(result);
                    callback.onSuccess(ret);
                } catch (Exception e) {
                    asyncJob.onCatchException(e);
                    callback.onFailed(e);
                }
            }
        }

        @Override
        public void setResult(T result) {
            this.result = result;
        }

        @Override
        public void setException(Exception e) {
            this.exception = e;
        }
    }
}
