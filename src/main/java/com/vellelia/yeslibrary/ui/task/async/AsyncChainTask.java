/*
 * Adapts an AsyncExecutor into a chain task. doTask returns the task itself as a delay object,
 * checkDelay always reports a delay, and doImpl starts the executor. Completion reaches the queue
 * through the executor's fireFinish callback, never through successed or failed, which throw.
 */
package com.vellelia.yeslibrary.ui.task.async;

import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

public final class AsyncChainTask extends ChainTask implements IDelayDo {

    AsyncExecutor executor;

    @Override
    public final void failed(Object result, Exception e) {
        throw new RuntimeException();
    }

    @Override
    public final void successed(boolean queueEnterNext, Object result) {
        throw new RuntimeException();
    }

    public AsyncChainTask(IChainTaskQueue queue, AsyncExecutor executor) {
        super(queue);
        this.executor = executor;
    }

    @Override
    public Object doImpl() throws Exception {
        executor.run();
        return null;
    }

    @Override
    public boolean checkDelay() {
        return true;
    }

    @Override
    public final IDelayDo doTask() throws Exception {
        return this;
    }
}
