/*
 * Implements the SetForeColor and SetBackColor expression functions, each of which finds a
 * component by the key in argument 0 through ViewEvalContextHelper and applies the color string in
 * argument 1.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;

public class ViewStyleFunImplCluster extends BaseFunImplCluster {

    /**
     * Passes the color string to setBackColor as given, leaving any parsing to the component, and
     * returns true.
     */
    private class SetBackColorImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String funcName, ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
            IComponent comp = ViewEvalContextHelper.findComponent(context, getString(0));
            comp.setBackColor(getString(1));
            return true;
        }
    }

    /**
     * Foreground counterpart of SetBackColorImpl, calling setForeColor instead.
     */
    private class SetForeColorImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String funcName, ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
            IComponent comp = ViewEvalContextHelper.findComponent(context, getString(0));
            comp.setForeColor(getString(1));
            return true;
        }
    }

    /**
     * Registers both functions under their expression names.
     */
    @Override
    public Object[][] getImplTable() {
        return new Object[][]{{"SetForeColor", new SetForeColorImpl()}, {"SetBackColor", new SetBackColorImpl()},};
    }

}
