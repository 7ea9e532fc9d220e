/*
 * Script functions bound to an IAppData object. One stores a value under a key in the object's
 * root data, and the other reads a key back. getImplTable maps several spellings of each function
 * to a single shared implementation instance.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

public class AppDataObjectFunImplCluster extends BaseFunImplCluster {

	/**
	 * setPara(key, value) stringifies the first argument as the key and stores the second argument
	 * under it. If the second argument is missing, get(1) gives null and null is stored. Returns
	 * true.
	 */
	private class SetParaImpl extends ObjFunctionImpl<IAppData> {
		@Override
		public Object evalFun(String name, ViewObjectContext<IAppData> ctx, Object[] args, IExecutor callback) throws Exception {
			IAppData self = ctx.get();
			String key = getString(0);
			Object value = get(1);
			self.getRootData().put(key, value);
			return true;
		}
	}

	/**
	 * getPara(key) returns whatever the root data holds for the stringified first argument.
	 */
	private class GetParaImpl extends ObjFunctionImpl<IAppData> {
		@Override
		public Object evalFun(String name, ViewObjectContext<IAppData> ctx, Object[] args, IExecutor callback) throws Exception {
			IAppData self = ctx.get();
			String key = getString(0);
			return self.getRootData().get(key);
		}
	}

	@Override
	public Object[][] getImplTable() {
        // In each row the leading strings are names the function answers to, and the last element
        // is the implementation.
        return new Object[][] {
			{ "SetPara", "setPara", "setpara", new SetParaImpl() },
			{ "GetPara", "Para", "para", "getPara", "getpara", new GetParaImpl() },
        };
	}
}
