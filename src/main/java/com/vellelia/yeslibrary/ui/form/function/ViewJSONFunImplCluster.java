/*
 * Offers two script functions that build org.json values from argument 0. An empty or missing
 * string yields an empty object or array. Any other text is parsed by the org.json constructor,
 * and malformed text makes evalImpl throw.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.text.TextUtils;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewJSONFunImplCluster extends BaseFunImplCluster {
	
	@Override
	public Object[][] getImplTable() {
		return new Object[][] { 
				{ "NewJSONArray", new NewJSONArray() },  //String—根据字符串创建JSON数组对象 
				{ "NewJSONObject", new NewJSONObject() } //String—根据字符串创建JSON实例对象
				};
	}
	
	private class NewJSONObject extends BaseViewFunctionImpl {
		
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
				IExecutor programExecutor) throws Exception {
			String str = getString(0,"");
			// TextUtils.isEmpty covers both the empty-string default and an explicit empty
			// argument, so an empty object is returned without parsing.
			if(TextUtils.isEmpty(str)){
				return new JSONObject();
			}
			return new JSONObject(str);
		}
	}
	
	private class NewJSONArray extends BaseViewFunctionImpl {
		
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
				IExecutor programExecutor) throws Exception {
			String str = getString(0,"");
			// Follows the same empty-input rule as NewJSONObject, but yields an empty array.
			if(TextUtils.isEmpty(str)){
				return new JSONArray();
			}
			return new JSONArray(str);
		}
	}
	
}
