/*
 * Runs a script as one step of the form's chain queue, using a lazily created AsyncEvaluator, and
 * serves as that evaluator's hook. The first doTask builds and prepares the evaluator and adopts
 * its eval context. Every doTask call, including later ones while the task stays in the chain,
 * continues evaluation with that context. As the hook, resume maps to successed and terminate maps
 * to failed on the chain task.
 */
package com.vellelia.yeslibrary.ui.task.base;

import com.vellelia.yeslibrary.parser.AsyncEvaluator;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IExecutorHook;
import com.vellelia.yeslibrary.parser.base.IHackEvalContext;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public class ChainEvalTask extends ChainTask implements IExecutorHook {

    protected AsyncEvaluator evaluator;
    protected IForm form;
    protected IHackEvalContext hack;
    protected ViewEvalContext context;
    protected EvalScope scope;
    protected String script = "";

    public ChainEvalTask(IForm form, ViewEvalContext context, EvalScope scope, String script) {
        super(form.getChainQueue());
        this.form = form;
        this.context = context;
        this.scope = scope;
        this.script = script;
    }

    public void setHackEvalContext(IHackEvalContext hack) {
        this.hack = hack;
    }

    @Override
    public IDelayDo doTask() throws Exception {
        if (evaluator == null) {
            // prePare may supply a different eval context, so the task replaces its own with the
            // evaluator's, and later runs reuse it.
            evaluator = form.prePare(0, script, context, hack, this, scope);
            context = (ViewEvalContext)evaluator.getEvalContext();
            evaluator.setHook(this);
            evaluator.setScript(script);
            evaluator.prepare(context);
        }
        return evaluator.runWithContext(context);
    }

    @Override
    public ChainTask split() {
        // Returns this task while the evaluator is unfinished and null once it has finished.
        return evaluator.isFinish() ? null : this;
    }

    @Override
    public boolean needBreak() {
        // Requests a break whenever the form's chain queue reports a pending earlier task.
        return form.getChainQueue().hasPreTask();
    }

    @Override
    public Object resume(Object value) {
        // Marks the task as succeeded with this value, and also returns the value unchanged.
        successed(true, value);
        return value;
    }

    @Override
    public void terminate(Object value, Exception exception) {
        failed(value, exception);
    }
}
