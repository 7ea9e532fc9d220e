/*
 * Gathers chain tasks for one form or component and hands them to that form's chain queue in one
 * batch. Tasks come from addTask, from addScript (wrapped as evaluation tasks with optional
 * callbacks) and from setValue. post resolves the form, gives up while the queue is running, puts
 * any pending-edit task first and pushes the list. addScript reads the component when it is
 * called, so the component should be set before scripts are added.
 */
package com.vellelia.yeslibrary.ui.chain;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;
import com.vellelia.yeslibrary.ui.task.event.SetValueTask;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 拼接任务队列的入口。
 */
@SuppressWarnings({"unused"})
public class ChainTaskQueueEntry {
    /**
     * Form
     */
    private IForm form;
    /**
     * Component
     */
    private IComponent component;
    /**
     * 任务
     */
    private ArrayList<ChainTask> tasks;

    // Returns an entry with no form, component or tasks; setForm or setComponent must be called
    // before post, or post returns false.
    public static ChainTaskQueueEntry newInstance(@NotNull Fragment fragment) {
        return new ChainTaskQueueEntry();
    }

    public static ChainTaskQueueEntry newInstance(@NotNull View view) {
        return new ChainTaskQueueEntry();
    }

    public void setForm(IForm form) {
        this.form = form;
    }

    public void setComponent(IComponent component) {
        this.component = component;
    }

    /**
     * 添加任务
     *
     * @param task 任务
     */
    public void addTask(ChainTask task) {
        // The list is created on first use, so an entry that never receives a task keeps it null;
        // null tasks are dropped.
        if (tasks == null) {
            tasks = new ArrayList<ChainTask>();
        }
        if (task != null)
            tasks.add(task);
    }

    /**
     * 提交任务队列
     *
     * @return 是否提交成功的
     */
    public boolean post() {
        return post(false);
    }

    /**
     * 提交任务队列
     *
     * @param noFinishEdit 提交之前，是否需要finishEdit
     * @return 提交结果
     */
    public boolean post(boolean noFinishEdit) {
        try {
            // A set component overrides the form field; the form field is used only when there is
            // no component.
            IForm aform = form;
            if (component != null) {
                aform = component.getForm();
            }
            if (aform == null) {
                // Thrown and caught below, so a missing form ends in a logged stack trace and a
                // false result.
                throw new Exception("QueueEntry Init Error");
            }
            IChainTaskQueue headerTaskQueue = aform.getChainQueue();
            // The collected tasks stay in this entry, so a later post can still push them.
            if (headerTaskQueue.isRunning())
                return false;// 运行的时候，不要放入任务。
            if (!noFinishEdit) {
                SetValueTask setValueTask = ComponentHelper.finishEdit(aform, this.component);
                if (setValueTask != null) {
                    if (tasks == null) {
                        tasks = new ArrayList<ChainTask>();
                    }
                    // Index 0 puts the edit commit ahead of every task added earlier, so it runs
                    // first.
                    tasks.add(0, setValueTask);
                }
            }
            // pushArray removes null entries from this same list, and the list is not cleared
            // afterwards, so each successful post pushes its whole current contents; with no tasks
            // the call still returns true.
            if (tasks != null && tasks.size() > 0) {
                headerTaskQueue.pushArray(tasks);
            }
            return true;
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return false;
    }

    /**
     * 添加基本的脚本
     *
     * @param baseScript 基本的脚本
     * @param onSuccess  成功
     * @param onFail     失败
     * @return 是否加入播出
     */
    public boolean addBaseScript(MetaBaseScript baseScript, @Nullable final Consumer<Object> onSuccess, @Nullable final Consumer<Exception> onFail) {
        // A null script gives false; otherwise the result is that of addScript for its content.
        return baseScript != null && addScript(baseScript.getContent(), onSuccess, onFail);
    }

    /**
     * 添加脚本
     *
     * @param script    脚本
     * @param onSuccess 成功
     * @param onFail    失败
     * @return 是否加入播出
     */
    public boolean addScript(String script, @Nullable final Consumer<Object> onSuccess, @Nullable final Consumer<Exception> onFail) {
        // A null or empty script adds nothing and returns false.
        if (script != null && !TextUtils.isEmpty(script)) {
            IForm aForm = this.form;
            if (this.component != null) {
                aForm = this.component.getForm();
            }
            ViewEvalContext viewEvalContext = new ViewEvalContext(aForm);
            if (this.component != null) {
                // Scripts evaluate against the component's own row, except for list components,
                // whose selected position is used instead.
                Integer row = this.component.getRowIndex();
                if (this.component instanceof IListComponent) {
                    row = ((IListComponent) this.component).getListSelectManager().getSelectPosition();
                }
                viewEvalContext.updateRowContext(this.component, row);
            }
            ChainEvalTask task = new ChainEvalTask(aForm, viewEvalContext, null, script) {
                @Override
                public void successed(boolean render, Object result) {
                    // The inherited handling runs before the caller's callback, on success and on
                    // failure alike.
                    super.successed(render, result);
                    if (onSuccess != null) {
                        onSuccess.accept(result);
                    }
                }

                @Override
                public void failed(Object obj, Exception e) {
                    super.failed(obj, e);
                    if (onFail != null) {
                        onFail.accept(e);
                    }
                }
            };
            this.addTask(task);
            return true;
        }
        return false;
    }

    /**
     * 添加任务setValue
     *
     * @param value     值
     * @param fireEvent 是否激发事件
     */
    public void setValue(@NotNull IComponent component, Object value, boolean fireEvent) {
        // Replaces the entry's component, so a later post takes its form from this component and
        // passes it to finishEdit.
        this.component = component;
        this.addTask(new SetValueTask(this.component, value, fireEvent));
    }
}
