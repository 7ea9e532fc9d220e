/*
 * Fetches combo-box choices from the server. The constructor builds a Request from the app URL and
 * "/servlet", and when a form is given it refreshes the form's parameters and attaches them.
 * getComboBoxQueryItems then turns its parameter list into a JSON array and posts it with the
 * ComboBoxService getQueryItems command. Each object in the reply becomes an Item holding a
 * caption and a value.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.Item;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComboBoxServiceProxy implements IComboBoxServiceProxy {
	
	private static final String SERVICE_END = "/servlet";
	
	private Request request = null;
	
	public ComboBoxServiceProxy(IForm form, IAppProxy proxy) throws Exception {
		super();
		this.request = new Request(proxy, proxy.getAppData().getUrl(), SERVICE_END);
		if (form != null) {
			// The refresh runs before setFormParas, so the request receives the form's parameters
			// in their updated state rather than stale ones.
			processPara(form);
			this.request.setFormParas(form.getParas());
		}
	}
	
	private void processPara(IForm form) throws Exception {
		if(form != null){
			ParameterUtil util = new ParameterUtil(form);
			util.refreshParameter();
		}
	}
	
	@Override
	public List<Item> getComboBoxQueryItems(IAppData appData, String formKey, String fieldKey, int queryIndex,
			List<Object> paraList, String typeDefKey) throws Exception {
		JSONArray paras = new JSONArray();
		// Parameters are added in list order, so each keeps its position for the server. A null
		// entry becomes JSONObject.NULL rather than being skipped, which keeps later positions
		// unchanged.
		for (Object o : paraList) {
			if(o == null) {
				paras.put(JSONObject.NULL);
				continue;
			}
			if(o instanceof ItemData) {
				ItemData data = (ItemData) o;
				paras.put(data.toJSON());
			}
			else if(o instanceof JSONObject) {
				paras.put(o);
			}
			else if(o instanceof JSONArray) {
				paras.put(o);
			}
			else if(o instanceof BigDecimal || o instanceof Double || o instanceof Float) {
				paras.put(TypeConvertor.toBigDecimal(o));
			}
			else if(o instanceof Number) { 
				paras.put(o);
			}
			else if(o instanceof Boolean) {
				paras.put(o);
			}
			else if(o instanceof String) {
				paras.put(o);
			}
			else if(o instanceof Date) {
				Date d = (Date)o;
				// Dates are sent as the long value from getTime(), in milliseconds since the
				// epoch, rather than as text.
				paras.put(d.getTime());
			}
			else {
				// Any other type is sent as its toString() text.
				paras.put(o.toString());
			}
		}
		Object postData = request.doRequest(new Object[][]{
				{"service", "ComboBoxService"},
				{"cmd", "getQueryItems"},
				{"formKey", formKey},
				{"paras",paras.toString()},
				{"fieldKey",fieldKey},
				{"queryIndex",queryIndex},
				{"typeDefKey",typeDefKey}
		});
		
		// The reply is cast straight to JSONArray, so any other reply type fails with a
		// ClassCastException here.
		JSONArray ja = (JSONArray)postData;
		List<Item> items = new ArrayList<>();
		int length = ja.length();
		for (int i = 0; i < length; i++) {
			JSONObject obj = ja.getJSONObject(i);
			// optString returns an empty string when caption or value is absent, so a partial
			// object still yields an Item.
			items.add(new Item(obj.optString("caption"), obj.optString("value")));
		}
		return items;
	}
}
