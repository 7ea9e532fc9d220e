/*
 * Chain task that, when run, passes a stored outcome to an executor. If an exception was set, it
 * terminates the executor with it; otherwise it resumes the executor with the stored result, which
 * is null if none was set. It then returns the base class's doTask result.
 */
package com.vellelia.yeslibrary.ui.task.async;

import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

public final class ExecutorChainTask extends ChainTask {
    IExecutor executor;
    Object result;
    Exception exception;

    public ExecutorChainTask(IChainTaskQueue queue, IExecutor executor) {
        super(queue);
        this.executor = executor;
    }

    @Override
    public IDelayDo doTask() throws Exception {
        if (exception != null) {
            executor.terminate(false, exception);
        } else {
            executor.resume(result);
        }
        return super.doTask();
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
