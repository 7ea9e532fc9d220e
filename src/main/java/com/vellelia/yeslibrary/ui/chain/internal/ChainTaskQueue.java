/*
 * Runs chain tasks one after another on the calling thread until a task returns a delayed action,
 * then runs that action and waits for fireFinish before going on. Tasks pushed during a run wait
 * in preTaskArray and move to the front of taskArray once the current task is done, so they run
 * before older pending tasks. An exception or a failed task clears both lists, dismisses the
 * form's progress indicator and shows the error.
 */
package com.vellelia.yeslibrary.ui.chain.internal;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 拼接任务队列
 * 通过这个任务队列，来消除多级异步。
 */
public class ChainTaskQueue implements IChainTaskQueue {
    /**
     * 前置任务队列，在任务没有消费完成或者任务刚入队列的时候，需要把任务扔到这个里面。
     */
    private ArrayList<ChainTask> preTaskArray;
    /**
     * 任务队列
     */
    private ArrayList<ChainTask> taskArray;
    /**
     * 激活的任务
     */
    private ChainTask active = null;
    /**
     * 是否正在运行中...
     */
    private boolean running = false;
    /**
     * 表单
     */
    private IForm form = null;

    /**
     * 构造函数
     *
     * @param form 表单
     */
    public ChainTaskQueue(IForm form) {
        super();
        this.preTaskArray = new ArrayList<>();
        this.taskArray = new ArrayList<>();
        this.active = null;
        this.running = false;
        this.form = form;
    }

    /**
     * 是否运行中
     *
     * @return 是否运行中
     */
    @Override
    public boolean isRunning() {
        return this.running;
    }

    /**
     * 添加任务
     *
     * @param task 任务
     */
    @Override
    public void push(ChainTask task) {
        if (task == null) {
            return;
        }
        task.setChainTaskQueue(this);
        this.preTaskArray.add(task);
        run();
    }

    /**
     * 推入一组任务，空任务会被移除
     *
     * @param array 任务列表
     */
    @Override
    public void pushArray(ArrayList<ChainTask> array) {
        // Nulls are removed from the caller's list itself, not from a copy, before the other tasks
        // are added.
        Iterator<ChainTask> iterator = array.iterator();
        while (iterator.hasNext()) {
            ChainTask task = iterator.next();
            if (task == null) {
                iterator.remove();
            } else {
                task.setChainTaskQueue(this);
            }
        }
        this.preTaskArray.addAll(array);
        run();
    }

    /**
     * 开始运行
     */
    private void run() {
        // While a run is active, new tasks stay in preTaskArray until mergePre moves them after
        // the active task finishes.
        if (this.running) {
            return;
        }
        if (this.preTaskArray.size() > 0) {
            // When idle, pending tasks go to the end of taskArray in push order.
            this.taskArray.addAll(this.preTaskArray);
            this.preTaskArray.clear();
        }
        next();
    }

    /**
     * 合并前置的任务。
     */
    private void mergePre(ChainTask task) {
        // Example: taskArray [C], preTaskArray [A, B] and split task S give [S, C], then [A, S,
        // C], then [A, B, S, C].
        int size = this.preTaskArray.size();
        if (size > 0) {
            if (task != null) {
                ChainTask splitTask = task.split();
                if (splitTask != null) {
                    this.taskArray.add(0, splitTask);
                }
            }
            for (int i = 0; i < size; i++) {
                this.taskArray.add(i, this.preTaskArray.get(i));
            }
            this.preTaskArray.clear();
        }
    }

    /**
     * 依次执行任务，直到某个任务返回延迟操作或队列为空
     */
    private void next() {
        // Stays true while a delayed action is outstanding, so pushes during the wait are held
        // back instead of starting a second run.
        this.running = true;
        this.active = null;// 新的任务进来，老的就结束了。
        IDelayDo delayDo = null;
        while (this.taskArray.size() > 0) {
            ChainTask task = this.taskArray.get(0);
            this.taskArray.remove(0);
            this.active = task;
            try {
                delayDo = task.doTask();
                // Tasks pushed from inside doTask are merged right after it, before the loop takes
                // the next task.
                if (this.preTaskArray.size() > 0) {
                    mergePre(task);
                }
            } catch (Exception e) {
                // Clearing taskArray ends the loop; delayDo is still null here, since a non-null
                // one would already have broken out.
                resetScene();
                DialogHelper.showError(form.getAndroidProxy().getActivity(), e);
            }
            if (delayDo != null) {
                break;
            }
        }
        if (delayDo == null && this.taskArray.size() == 0) {
            this.active = null;
            this.running = false;
            dismissProgress();
        }
        if (delayDo != null) {
            try {
                // running stays true and active keeps the task, so its later fireFinish can merge
                // and continue.
                delayDo.doImpl();
            } catch (Exception e) {
                resetScene();
                DialogHelper.showError(form.getAndroidProxy().getActivity(), e);
            }
        }
    }

    private void dismissProgress() {
        IActivityProgress progress = this.form.getAndroidProxy().getProgress();
        if (progress != null)
            progress.dismiss(true);
    }

    private void resetScene() {
        this.running = false;
        this.active = null;
        this.taskArray.clear();
        this.preTaskArray.clear();
        dismissProgress();
    }

    /**
     * 任务结束，并且通过或者失败的方法
     *
     * @param pass 任务是否通过
     * @param e    异常对象
     */
    @Override
    public void fireFinish(Boolean pass, Exception e) {
        // Also resets when nothing is left, so next() below finds empty lists and only marks the
        // queue idle.
        if (this.taskArray.size() == 0 && this.preTaskArray.size() == 0 || !pass) {
            resetScene();
        }
        if (pass) {
            // Tasks pushed during the wait, plus the active task's split part, go ahead of the
            // remaining tasks.
            mergePre(this.active);
            next();
        } else {
            // A failure with no exception only resets and shows no dialog.
            if (e != null) {
                resetScene();
                if (form.getAndroidProxy().getActivity() != null)
                    DialogHelper.showError(form.getAndroidProxy().getActivity(), e);
            }
        }
    }

    /**
     * True while tasks pushed during a run have not yet been merged.
     */
    public boolean hasPreTask() {
        return this.preTaskArray.size() > 0;
    }
}
