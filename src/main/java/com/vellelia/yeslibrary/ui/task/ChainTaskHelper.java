/*
 * Queues script evaluation and value setting on a form's serial chain task queue instead of
 * running them at once. The evalBaseScript overloads take the script's content and hand it to
 * evalScript. evalScript builds a ViewEvalContext for the form, bound to a row when a component is
 * given, and wraps the expression in a ChainEvalTask whose success and failure overrides forward
 * to optional consumers. The boolean return says only whether a task was queued, not whether the
 * script succeeded.
 */
package com.vellelia.yeslibrary.ui.task;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;
import com.vellelia.yeslibrary.ui.task.event.SetValueTask;

/**
 * 串行任务帮助
 */

public class ChainTaskHelper {

    /** 异步执行脚本
     * @param onSuccess 可以为null
     * @param onFail 可以为null
     * @return 是否执行
     */
    public static boolean evalBaseScript(IComponent component, @Nullable MetaBaseScript script, @Nullable final Consumer<Object> onSuccess, @Nullable final Consumer<Exception> onFail) {
        // A null script queues nothing and returns false, so neither consumer is ever called.
        if (script != null) {
            String ex = script.getContent();
            return evalScript(component, ex, onSuccess, onFail);
        }

        return false;
    }

    public static boolean evalScript(IComponent component, @Nullable String ex, @Nullable final Consumer<Object> onSuccess, @Nullable final Consumer<Exception> onFail) {
        // A null or empty expression also returns false with no task and no callbacks.
        if (ex == null || TextUtils.isEmpty(ex)) {
            return false;
        }

        IForm form = component.getForm();

        ViewEvalContext context = new ViewEvalContext(form);
        // The row defaults to the component's own row index, but a list component uses its
        // selected position instead, so the script sees the selected row.
        Integer rowIndex = component.getRowIndex();
        if (component instanceof IListComponent) {
            rowIndex = ((IListComponent) component).getListSelectManager().getSelectPosition();
        }
        // The row must be bound into the context before the task captures it.
        context.updateRowContext(component, rowIndex);

        ChainEvalTask task = new ChainEvalTask(form, context, null, ex) {
            @Override
            public void successed(boolean queueEnterNext, Object result) {
                // The base handling runs first, then the caller's consumer gets the result.
                super.successed(queueEnterNext, result);
                if (onSuccess != null) {
                    onSuccess.accept(result);
                }
            }

            @Override
            public void failed(Object result, Exception e) {
                super.failed(result, e);
                if (onFail != null) {
                    onFail.accept(e);
                }
            }
        };

        IChainTaskQueue taskQueue = form.getChainQueue();
        // push returns before evaluation; the consumers fire later, when the queue reaches this
        // task.
        taskQueue.push(task);
        return true;
    }

    /**
     * @param onSuccess 可以为null
     * @param onFail 可以为null
     */
    public static boolean evalBaseScript(IForm form, @Nullable MetaBaseScript script, @Nullable final Consumer<Object> onSuccess, @Nullable final Consumer<Exception> onFail) {
        if (script != null) {
            String ex = script.getContent();
            return evalScript(form, ex, onSuccess, onFail);
        }
        return false;
    }

    public static boolean evalScript(IForm form, @Nullable String exp, @Nullable final Consumer<Object> onSuccess, @Nullable final Consumer<Exception> onFail) {

        if (exp == null || TextUtils.isEmpty(exp))
            return false;

        // A form-level context with no row binding, unlike the component overload.
        ViewEvalContext context = new ViewEvalContext(form);

        ChainEvalTask task = new ChainEvalTask(form, context, null, exp) {
            @Override
            public void successed(boolean queueEnterNext, Object result) {
                super.successed(queueEnterNext, result);
                if (onSuccess != null) {
                    onSuccess.accept(result);
                }
            }

            @Override
            public void failed(Object result, Exception e) {
                super.failed(result, e);
                if (onFail != null) {
                    onFail.accept(e);
                }
            }
        };

        IChainTaskQueue taskQueue = form.getChainQueue();
        taskQueue.push(task);
        return true;
    }

    /**
     * Applies the value through a SetValueTask on the component's form queue, so it lands after
     * any tasks queued earlier. needNotify is passed through to the task.
     */
    public static void setValueAtImpl(ViewEvalContext context,IComponent component, Object value, boolean needNotify) {

        IForm form = component.getForm();
        IChainTaskQueue taskQueue = form.getChainQueue();

        SetValueTask task = new SetValueTask(component, value,needNotify);
        taskQueue.push(task);
    }

}
