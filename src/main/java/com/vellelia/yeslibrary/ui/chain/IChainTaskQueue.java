package com.vellelia.yeslibrary.ui.chain;

import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

import java.util.ArrayList;

/**
 * 拼接任务队列
 */
public interface IChainTaskQueue {
    /**
     * 是否运行中
     *
     * @return 是否运行中
     */
    boolean isRunning();

    /**
     * 添加任务
     *
     * @param task 任务
     */
    void push(ChainTask task);

    /**
     * 推入一组任务，空任务会被移除
     *
     * @param array 任务列表
     */
    void pushArray(ArrayList<ChainTask> array);

    /**
     * 任务结束，并且通过或者失败的方法
     *
     * @param pass 任务是否通过
     * @param e    异常对象
     */
    void fireFinish(Boolean pass, Exception e);
}
