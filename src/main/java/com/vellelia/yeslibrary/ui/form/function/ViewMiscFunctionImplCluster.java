/*
 * Provides localization functions for scripts. Both look up a string by property key (argument 0)
 * and entry key (argument 1) through ViewI18NUtil for the current form. A missing entry raises
 * ViewException NO_LOCALE_STRING_DEFINED instead of returning null. LocaleParaFormat additionally
 * formats the found string with the remaining arguments.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.SimpleStringFormat;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

/**
 * 杂项函数
 */
public class ViewMiscFunctionImplCluster extends BaseFunImplCluster {
	
	@Override
	public Object[][] getImplTable() {
		// The second row lists two names ahead of a single implementation, unlike the two-element
		// rows elsewhere.
		return new Object[][] { 
				{ "LocaleString", new LocaleStringImpl() },  //String,String—获取本地化字符串
				{ "LocaleParaFormat", "LocaleFormat", new LocaleParaFormatImpl() } //String,String,...—按key获取本地化字符串,后面是格式化参数
				};
	}
	
	
	private class LocaleStringImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
				IExecutor programExecutor) throws Exception {
			String prpKey = getString(0);
			String key = getString(1);
			String value = ViewI18NUtil.getLocaleString(ctx.getForm(), prpKey, key);
			// A null lookup result is turned into an error carrying both keys, so scripts never
			// receive null.
			if (value == null) {
				throw new ViewException(ViewException.NO_LOCALE_STRING_DEFINED, new ErrorInfo(R.string.NoLocaleStringDefined, prpKey, key));
			}
			return value;
		}
	}
	
	private class LocaleParaFormatImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
				IExecutor programExecutor) throws Exception {
			String prpKey = getString(0);
			String key = getString(1);
			String value = ViewI18NUtil.getLocaleString(ctx.getForm(), prpKey, key);
			if (value == null) {
				throw new ViewException(ViewException.NO_LOCALE_STRING_DEFINED, new ErrorInfo(R.string.NoLocaleStringDefined, prpKey, key));
			}
            // The format parameters are taken from index 2 onward of the full argument array. With
            // three arguments, only args[2] fills the string.
            return SimpleStringFormat.format(value, args, 2);
		}
	}
	
	
}
