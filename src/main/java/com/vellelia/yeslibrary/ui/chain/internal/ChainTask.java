/*
 * Base step of the chain queue: doTask does the work and may return a delayed action that pauses
 * the queue, and successed or failed report the outcome so the queue continues or resets. The
 * queue sets its own reference on the task when the task is pushed.
 */
package com.vellelia.yeslibrary.ui.chain.internal;

import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;

/**
 * 链任务对象<br/>
 * 任务对象：在一个切面进行某些操作。
 */
public abstract class ChainTask implements IAsyncListener {
    /**
     * 任务集
     */
    private IChainTaskQueue chainTaskQueue;

    /**
     * 构造函数
     */
    public ChainTask() {
    }

    /**
     * 构造函数
     *
     * @param chainTaskQueue 任务集
     */
    public ChainTask(IChainTaskQueue chainTaskQueue) {
        this.chainTaskQueue = chainTaskQueue;
    }

    /**
     * 设置任务集
     *
     * @param chainTaskQueue 任务集
     */
    public final void setChainTaskQueue(IChainTaskQueue chainTaskQueue) {
        this.chainTaskQueue = chainTaskQueue;
    }

    /**
     * 切分任务。<br/>
     * 有的时候，在一个任务中，有些操作是在队列的最首位置。例如：setValue。
     * @return 返回切分的任务。
     */
    public ChainTask split() {
        // With ChainTaskQueue, a non-null result runs after tasks pushed during this task but
        // before the tasks that were already waiting.
        return null;
    }

    /**
     * 任务体
     *
     * @return 返回一个进入UI线程的操作，如果没有，请返回null
     * @throws Exception 执行的时候，会捕获异常。
     */
    public IDelayDo doTask() throws Exception {
        // Returning null lets the queue go straight to the next task; a non-null action makes it
        // stop and wait for successed or failed.
        return null;
    }

    /**
     * 任务失败<br/>
     * 通知任务集以失败结束
     */
    @Override
    public void failed(Object ret, Exception e) {
        // With ChainTaskQueue this ends the whole run: both task lists are cleared, and e is shown
        // when it is not null.
        this.chainTaskQueue.fireFinish(false, e);
    }

    /**
     * 任务成功。<br/>
     * 同意放行，任务向后执行
     */
    @Override
    public void successed(boolean rendered, Object ret) {
        // With rendered false nothing is reported, so this call does not advance the queue.
        if (rendered) {
            this.chainTaskQueue.fireFinish(true, null);
        }
    }

    /**
     * 返回任务集
     *
     * @return 任务集
     */
    public final IChainTaskQueue getChainTaskQueue() {
        return this.chainTaskQueue;
    }
}
