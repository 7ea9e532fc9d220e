package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

/**
 * Evaluates one form-level check rule script and sets or clears the form error from the result.
 */
public class CalUICheckRuleTask extends ChainEvalTask {
    final IForm form;
    final MetaUICheckRule uiCheckRule;

    private CalUICheckRuleTask(IForm form, ViewEvalContext viewEvalContext, EvalScope evalScope, String script, MetaUICheckRule uiCheckRule) {
        super(form, viewEvalContext, evalScope, script);
        this.form = form;
        this.uiCheckRule = uiCheckRule;
    }

    public static CalUICheckRuleTask newInstance(IChainTaskQueue chainTaskQueue, IForm form, MetaUICheckRule uiCheckRule) {
        // The context is built with no component, so the rule content runs at form level.
        ViewEvalContext viewEvalContext = CalEvalHelper.buildContext(form, null);
        viewEvalContext.setScript(uiCheckRule.getContent());
        return new CalUICheckRuleTask(form, viewEvalContext, viewEvalContext.getScope(), viewEvalContext.getScript(), uiCheckRule);
    }

    @Override
    public void successed(boolean b, Object result) {
        // The base handling runs before the form error is touched.
        super.successed(b, result);
        // A false result sets the form error to the rule's error text. A true one clears it with
        // an empty message only for the form's first rule, which runs first whenever the rules are
        // checked, so a later passing rule keeps the error of an earlier failing one.
        if (!TypeConvertor.toBoolean(result)) {
            this.form.setError(true, uiCheckRule.getErrorInfo());
        }else if (form.getMetaForm().getUICheckRuleCollection().indexOf(uiCheckRule) == 0)
            this.form.setError(false, "");
    }
}
