/*
 * Runs a formula against a form through a ViewEvalContext, either at once through eval or as a
 * ChainEvalTask that prepares its evaluator lazily. buildContext creates the context with a fresh
 * scope and points it at the component's current row, or for list components at the selected
 * position. The task hands the result or error to the caller's listener before letting the chain
 * base class handle it.
 */
package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

public class CalEvalHelper {
    /**
     * An exception thrown while starting evaluation is passed to listener.failed with false as the
     * extra info, and null is returned; a null listener turns such an exception into
     * NullPointerException.
     */
    public static Object eval(ViewEvalContext userContext, String calFormula, IAsyncListener listener){
        try {
            return userContext.getForm().eval(0, calFormula, userContext, null, listener, userContext.getScope());
        }catch (Exception e){
            listener.failed(false, e);
        }
        return null;
    }

/**
 * The scope created here is a separate instance from the one buildContext puts into the context,
 * and only this one is given to the task.
 */
public static ChainEvalTask evalTask(IForm form,IComponent viewContext, String calFormula, IAsyncListener listener){
        EvalScope evalScope = new EvalScope();
        ViewEvalContext userContext = buildContext(form, viewContext);
        return  new CalEvalTask(form, userContext,calFormula,evalScope,listener);
}

public static ChainEvalTask evalTask(ViewEvalContext userContext, String calFormula, IAsyncListener listener){
        // Unlike the other overload, this one reuses the caller's context and its scope, and
        // stores the formula on the context before building the task.
        userContext.setScript(calFormula);
        return  new CalEvalTask(userContext.getForm(),userContext,calFormula,userContext.getScope(),listener);
}

    public static ViewEvalContext buildContext(IForm form, IComponent component) {
        EvalScope evalScope =new EvalScope();
        ViewEvalContext userContext = new ViewEvalContext(form);
        userContext.setEvalScope(evalScope);
        if(component!=null){
            // The component's own row index is set first; for a list component it is then
            // overwritten by the selection position, so the later call wins.
            userContext.updateRowContext(component,component.getRowIndex());
            if (component instanceof IListComponent) {
                userContext.updateRowContext(component, ((IListComponent) component).getListSelectManager().getSelectPosition());
            }
        }
        return userContext;
    }

    public static class CalEvalTask extends ChainEvalTask{
        private final IAsyncListener listener;
        public CalEvalTask(IForm form, ViewEvalContext evalContext, String formula,EvalScope scope, IAsyncListener listener) {
            super(form, evalContext, scope,formula);
            this.listener = listener;
        }

        @Override
        public IDelayDo doTask() throws Exception {
            // The evaluator is prepared only on the first doTask call, and the context is replaced
            // by the evaluator's own; later calls resume with that same evaluator and context.
            if(evaluator==null){
                evaluator= this.form.prePare(0,script, this.context,  hack, this, scope);
                context= (ViewEvalContext) evaluator.getEvalContext();
                evaluator.setScript(this.script);
                evaluator.prepare(context);
            }
            return this.evaluator.runWithContext(context);
        }

        @Override
        public void successed(boolean isInput, Object obj) {
            // The external listener hears the outcome before super updates the chain, and a null
            // listener is skipped.
            if(listener!=null){
                listener.successed(isInput,obj);
            }
            super.successed(isInput, obj);
        }

        @Override
        public void failed(Object extraInfo, Exception e) {
            if(listener!=null){
                listener.failed(extraInfo,e);
            }
            super.failed(extraInfo, e);
        }
    }

}
