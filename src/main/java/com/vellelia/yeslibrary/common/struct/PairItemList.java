/*
 * Ordered list of value–caption pairs that round-trips through JSON as
 * {"items":[{"value","caption","type"}]}. toJSON records a numeric type code from BaseTypeUtil for
 * each value. fromJSON uses that code with TypeConvertor to restore the Java type of the parsed
 * value.
 */
package com.vellelia.yeslibrary.common.struct;

import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.util.BaseTypeUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PairItemList implements JSONSerializable{
	private ArrayList<PairItem> itemArray = null;
	
	public PairItemList() {
		itemArray = new ArrayList<PairItem>();
	}
	
	public void add(PairItem item) {
		itemArray.add(item);
	}
	
	public void add(Object value, String caption) {
		itemArray.add(new PairItem(value, caption));
	}
	
	public int size() {
		return itemArray.size();
	}
	
	public PairItem get(int index) {
		return itemArray.get(index);
	}

	public Object getValue(int index) {
		return itemArray.get(index).getValue();
	}

	public String getCaption(int index) {
		return itemArray.get(index).getCaption();
	}
	
	public Iterator<PairItem> iterator() {
		return itemArray.iterator();
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject jo = new JSONObject();

		// An empty list writes {} with no items key, and fromJSON reads that back by leaving its
		// list as it is.
		if (itemArray == null || itemArray.isEmpty()) {
			return jo;
		}

		JSONArray ja = new JSONArray();
		int itemsize = itemArray.size();
		for (int i=0; i < itemsize; i++) {
			PairItem item = itemArray.get(i);
			int type = BaseTypeUtil.getType(item.getValue());
			JSONObject jobj = new JSONObject();
			// org.json drops a key whose value is null, so a null value leaves no "value" entry in
			// the output.
			jobj.put("value", item.getValue());
			jobj.put("caption", item.getCaption());
			jobj.put("type", type);
			ja.put(jobj);
		}

		jo.put("items", ja);
		return jo;
	}

	@Override
	public void fromJSON(JSONObject jsonObject) throws Exception {
		// A missing items key returns without touching the current list; an items value that is
		// not an array throws ClassCastException.
		JSONArray ja = (JSONArray) jsonObject.opt("items");
		if (ja == null) {
			return;
		}

		// A present items array replaces the existing list rather than appending to it.
		itemArray = new ArrayList<PairItem>();
		int itemCount = ja.length();
		for (int i = 0; i < itemCount; i++) {
		    // Each entry needs "caption", or the get call throws. A missing "value" reads as null.
		    JSONObject jo = ja.getJSONObject(i);
			PairItem pe = new PairItem();
			Object value = jo.opt("value");
			String caption = jo.getString("caption");
			String typeStr = jo.optString("type");
			// optString returns "" for a missing key
			if(typeStr != null && !typeStr.isEmpty()){
				// A type written as the number 3 reads back as "3" and parses to 3; a non-numeric
				// type throws NumberFormatException.
				int type = Integer.parseInt(typeStr);
				value = TypeConvertor.toJavaType(type, value);
			}
			
			pe.setValue(value);
			pe.setCaption(caption);
			itemArray.add(pe);
		}
	}
}
