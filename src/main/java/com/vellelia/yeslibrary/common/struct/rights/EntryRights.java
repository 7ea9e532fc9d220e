/*
 * Tracks which entry keys the user may open: a true hasAllRights grants every key, and otherwise
 * only keys in entryKeys pass. addEntryKey and merge grow the set. The JSON form mirrors
 * BaseFormRights, with the flag first and the list written only when the flag is false.
 */
package com.vellelia.yeslibrary.common.struct.rights;

import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntryRights implements JSONSerializable{
	//json相关
	private static final String ENTRYRIGHTS_ALLRIGHTS = "allRights";
	private static final String ENTRYRIGHTS_ENTRYKEYS = "entryKeys";
	
	private List<String> entryKeys = new ArrayList<String>();
	private boolean hasAllRights = false;
	

	public boolean hasEntryRights(String entryKey){
		if (this.hasAllRights) {
			return true;
		}
		return this.entryKeys.contains(entryKey);
	}
	
	public List<String> getRightsList() {
		return this.entryKeys;
	}
	
	
	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject json = new JSONObject();
		
		if (hasAllRights) {
			json.put(ENTRYRIGHTS_ALLRIGHTS, true);
		} else {
			json.put(ENTRYRIGHTS_ALLRIGHTS, false);
			JSONArray jsArray = new JSONArray();
			
			for (String s : this.entryKeys) {
				jsArray.put(s);
			}
			
			json.put(ENTRYRIGHTS_ENTRYKEYS, jsArray);
		}
		
		return json;
	}

	@Override
	public void fromJSON(JSONObject jsonObj) throws SerializationException,
			JSONException {
		// A missing allRights throws JSONException; the key list is replaced only when the flag is
		// false.
		this.hasAllRights = jsonObj.getBoolean(ENTRYRIGHTS_ALLRIGHTS);
		
		if (!hasAllRights) {
			JSONArray jsArray = jsonObj.getJSONArray(ENTRYRIGHTS_ENTRYKEYS);
			this.entryKeys.clear();
			
			for (int i = 0; i < jsArray.length(); i++) {
				String s = jsArray.getString(i);
				this.entryKeys.add(s);
			}
		}		
	}
	
	public void addEntryKey(String key) {
		if (this.hasAllRights) {
			return;
		}
		
		// "*" in any letter case switches to all rights; after that, the early return ignores
		// later keys.
		if (key.equalsIgnoreCase("*")) {
			this.hasAllRights = true;
		} else {
			if (!this.entryKeys.contains(key)) {
				this.entryKeys.add(key);
			}
		}
	}
	
	/**
	 * Setting false keeps any stored keys, which then become the granted set again.
	 */
	public void setAllRights(boolean hasAllRights) {
		this.hasAllRights = hasAllRights;
	}
	
	public boolean hasAllRights() {
		return hasAllRights;
	}
	
	public void merge(EntryRights other) {
		if (this.hasAllRights) {
			return;
		}
		
		if (other.hasAllRights()) {
			this.hasAllRights = true;
			return;
		}
		
		// Removing and then re-adding gives a union without duplicates; e.g. [a,b] merged with
		// [b,c] gives [a,b,c].
		this.entryKeys.removeAll(other.getRightsList());
		this.entryKeys.addAll(other.getRightsList());		
	}
}
