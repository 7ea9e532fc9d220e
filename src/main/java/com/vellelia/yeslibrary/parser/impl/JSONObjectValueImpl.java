/*
 * Adapts a JSONObject to the value interface, with fieldKey as the JSON key and the table key and
 * context unused. Reading an absent key gives null rather than org.json's JSONException.
 */
package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectValueImpl implements IViewValueImpl {

	@Override
	public void setValue(Object objectContext, ViewEvalContext context, String tablekey, String fieldKey, Object v) throws JSONException {
		JSONObject obj = (JSONObject) objectContext;
		obj.put(fieldKey, v);
	}

	@Override
	public Object getValue(Object objectContext, ViewEvalContext context, String tablekey, String fieldKey)
			throws JSONException {
		JSONObject obj = (JSONObject) objectContext;
		if (obj.has(fieldKey)) {
			return obj.get(fieldKey);
		}
		return null;
	}
}
