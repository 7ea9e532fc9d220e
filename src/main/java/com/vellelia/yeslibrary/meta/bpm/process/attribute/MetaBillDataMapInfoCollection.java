/*
 * Keeps bill data-mapping entries in an unkeyed collection and converts them to and from a JSON
 * object holding an "items" array. Entries are written in the order elementArray yields them and
 * read back in array order. Tag-based creation accepts only BillDataMapInfo, ignoring case.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMNoKeyCollection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单据转换信息集合
 */
public class MetaBillDataMapInfoCollection extends AbstractBPMNoKeyCollection<MetaBillDataMapInfo> {
	public final static String TAG_NAME = "BillDataMapInfoCollection"; 

	@Override
	protected MetaBillDataMapInfo createChildMetaElement(String tagName) {
		MetaBillDataMapInfo info = null;
		
		if (tagName.equalsIgnoreCase(MetaBillDataMapInfo.TAG_NAME)) {
			info = new MetaBillDataMapInfo();
		}
		
		return info;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBillDataMapInfoCollection();
	}

	@Override
	public String getTagName() {
		return MetaBillDataMapInfoCollection.TAG_NAME;
	}
	
	/**
	 * 转换为JSON对象
	 * @return JSON对象
	 * @throws JSONException JSON异常
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray entries = new JSONArray();
		
		for (MetaBillDataMapInfo item : this.elementArray) {
			entries.put(item.toJSON());
		}
		
		json.put("items", entries);
		
		return json;
	}
	
	/**
	 * 从JSON对象读取
	 * @param json JSON对象
	 * @throws JSONException JSON异常
	 */
	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// Without "items" nothing is added and the current entries remain.
		if (json.has("items")) {
			JSONArray items = json.getJSONArray("items");
			
			int size = items.length();
			
			for (int i = 0; i < size; i++) {
				JSONObject item = items.getJSONObject(i);
				
				// Every item becomes an entry with no tag check; because formKey is not in the
				// JSON, it stays null on each new entry.
				MetaBillDataMapInfo info = new MetaBillDataMapInfo();
				info.fromJSON(item);
				
				this.add(info);
			}
		}
	}
}
