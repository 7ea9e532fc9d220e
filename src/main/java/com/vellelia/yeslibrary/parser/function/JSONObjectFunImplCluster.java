/*
 * Exposes operations on a JSONObject as named script functions. getImplTable returns one row per
 * operation, and each implementation reads its target from varContext.get() and its arguments by
 * position through the inherited getString and get. Results are the org.json call results passed
 * straight back.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

import org.json.JSONObject;

public class JSONObjectFunImplCluster extends BaseFunImplCluster {
	
	@Override
	public Object[][] getImplTable() {
		// In each row the leading strings are names and the last element is the implementation;
		// the isNull row carries two names before its single IsNull instance.
		return new Object[][] {
				{ "get", new Get() },
				{ "isNull", "isnull", new IsNull() },
				{ "length", new Length() },
				{ "put", new Put() },
				{ "remove", new Remove() },
				{ "toString", new ToString() },
				{ "has", new Has()}
			};
	}

	private class Get extends ObjFunctionImpl<JSONObject> {
		public Object evalFun(String funName, ViewObjectContext<JSONObject> varContext, Object[] args, IExecutor executor) throws Exception {
			String key = this.getString(0);
			JSONObject jsonObject = varContext.get();
			// The has check makes a missing key give null, because org.json's get throws
			// JSONException for an absent key.
			if (jsonObject.has(key)) {
				return jsonObject.get(key);
			}
			return null;
		}
	}

	private class IsNull extends ObjFunctionImpl<JSONObject> {
		public Object evalFun(String funName, ViewObjectContext<JSONObject> varContext, Object[] args, IExecutor executor) throws Exception {
			// org.json's isNull is true both for an absent key and for a key holding
			// JSONObject.NULL.
			return varContext.get().isNull(this.getString(0));
		}
	}

	private class Length extends ObjFunctionImpl<JSONObject> {
		public Object evalFun(String funName, ViewObjectContext<JSONObject> varContext, Object[] args, IExecutor executor) throws Exception {
			return varContext.get().length();
		}
	}

	private class Put extends ObjFunctionImpl<JSONObject> {
		public Object evalFun(String funName, ViewObjectContext<JSONObject> varContext, Object[] args, IExecutor executor) throws Exception {
			// org.json put returns the same object, so the script gets the modified JSONObject
			// back; putting a null value removes the key.
			return varContext.get().put(this.getString(0), this.get(1));
		}
	}

	private class Remove extends ObjFunctionImpl<JSONObject> {
		public Object evalFun(String funName, ViewObjectContext<JSONObject> varContext, Object[] args, IExecutor executor) throws Exception {
			// Gives the removed value, or null when the key was absent.
			return varContext.get().remove(this.getString(0));
		}
	}

	private class ToString extends ObjFunctionImpl<JSONObject> {
		public Object evalFun(String funName, ViewObjectContext<JSONObject> varContext, Object[] args, IExecutor executor) throws Exception {
			return varContext.get().toString();
		}
	}

	private class Has extends ObjFunctionImpl<JSONObject> {
		public Object evalFun(String funName, ViewObjectContext<JSONObject> varContext, Object[] args, IExecutor executor) throws Exception {
			return varContext.get().has(this.getString(0));
		}
	}	
}
