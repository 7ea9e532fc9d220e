/*
 * Entry points that wrap a BaseAsyncJob in an AsyncExecutor with a progress indicator and choose
 * how completion is reported. postAsyncJob resumes or terminates an IExecutor and starts at once.
 * The postAsync overloads report to a listener and fall back to an error dialog. async pushes the
 * job onto the form's serial queue, so it starts only when the queue reaches it and the queue
 * waits for the job to finish.
 */
package com.vellelia.yeslibrary.ui.task.async;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.ActivityProgressImpl;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

/**
 * 异步任务。包括异步中的进度显示，异步执行与异步完成后的UI操作。
 */

public class AsyncJobUtils {

    /**
     执行异步任务，完成后恢复executor，失败时终止executor。
     @param context 获取IForm用于显示进度
     @param job 异步任务
     @param executor 待恢复的executor
     */
    public static void postAsyncJob(@NonNull ViewEvalContext context, @NonNull BaseAsyncJob job,
                                    @NonNull IExecutor executor) {

        AsyncExecutor asyncExecutor = new AsyncExecutor(job, executor);
        // Progress comes from the form's Android proxy. If that is null, the run shows and
        // dismisses nothing.
        asyncExecutor.setProgress(context.getForm().getAndroidProxy().getProgress());
        asyncExecutor.run();
    }

    /**
     listener为null时，失败则显示错误对话框
     */
    public static void postAsync(@NonNull IForm form, @NonNull BaseAsyncJob job, @Nullable IAsyncListener listener) {

        // The default listener ignores success and shows an error dialog on failure, so failures
        // are never silent.
        if (listener == null) {
            listener = new IAsyncListener() {
                @Override
                public void failed(Object result, Exception e) {
                    DialogHelper.showError(form, e);
                }

                @Override
                public void successed(boolean queueEnterNext, Object result) {

                }
            };
        }

        AsyncExecutor asyncExecutor = new AsyncExecutor(job, listener);
        asyncExecutor.setProgress(form.getAndroidProxy().getProgress());
        asyncExecutor.run();
    }


    public static void async(IForm form, @NonNull BaseAsyncJob job) {
        IChainTaskQueue queue = form.getChainQueue();
        AsyncExecutor asyncExecutor = new AsyncExecutor(job, queue);
        asyncExecutor.setProgress(form.getAndroidProxy().getProgress());
        // The job does not start here. The queue runs the task later and then waits for the
        // executor's fireFinish before moving on.
        AsyncChainTask task = new AsyncChainTask(queue, asyncExecutor);// push到串行队列
        queue.push(task);
    }

    /**
     Normal Activity
     */
    public static void postAsync(Activity activity, @NonNull BaseAsyncJob job, @Nullable IAsyncListener listener) {

        if (listener == null) {
            listener = new IAsyncListener() {
                @Override
                public void failed(Object result, Exception e) {
                    DialogHelper.showError(activity, e);
                }

                @Override
                public void successed(boolean queueEnterNext, Object result) {

                }
            };
        }

        AsyncExecutor asyncExecutor = new AsyncExecutor(job, listener);
        // A plain Activity has no form proxy, so progress is wrapped in ActivityProgressImpl.
        asyncExecutor.setProgress(new ActivityProgressImpl(activity));
        asyncExecutor.run();
    }

}
