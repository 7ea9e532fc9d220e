/*
 * Maps group keys to ParaGroup objects and serializes the table as one JSON object whose property
 * names are the group keys. getPara walks table, then group, then item to reach a single value.
 */
package com.vellelia.yeslibrary.common.struct.syspara;

import com.vellelia.yeslibrary.common.struct.StringHashMap;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 系统参数表，key为分组key，value为ParaGroup
 */
public class ParaTable {
	
	private StringHashMap<ParaGroup> groupMap = null;

	public ParaTable() {
		this.groupMap = new StringHashMap<ParaGroup>();
	}
	
	public void put(String key, ParaGroup value) {
		this.groupMap.put(key, value);
	}
	
	public ParaGroup get(String key) {
		return this.groupMap.get(key);
	}
	
	/**
	 * Returns null when either the group or the item is missing, so callers cannot tell those two
	 * cases apart.
	 */
	public String getPara(String groupKey, String paraKey) {
		ParaGroup group = this.groupMap.get(groupKey);
		if (group == null)
			return null;
		
		ParaItem item = group.get(paraKey);
		if (item == null)
			return null;
		
		return item.getValue();
	}
	
	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();

		for (Map.Entry<String, ParaGroup> entry : this.groupMap.entrySet()) {
			ParaGroup value = entry.getValue();
			json.put(entry.getKey(), value.toJSON());
		}

		return json;
	}

	/**
	 * Each property must hold a JSON object, or getJSONObject throws JSONException. The map key
	 * comes from the property name, not from the group's own "key" field.
	 */
	public void fromJSON(JSONObject json) throws Exception {
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			
			JSONObject jso = json.getJSONObject(key);
			ParaGroup group = new ParaGroup();
			group.fromJSON(jso);
			
			this.groupMap.put(key, group);
		}
	}
	
}
