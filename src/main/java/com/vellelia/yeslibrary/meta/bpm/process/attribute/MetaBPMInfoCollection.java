/*
 * Holds BPM info entries and fills them either from metadata nodes or from JSON. Metadata loading
 * creates an entry only for the tag BPMInfo, matched ignoring case, then preprocesses it and adds
 * it. JSON loading treats every element of "items" as an entry without checking any tag. toJSON
 * writes each entry in the element map back under "items".
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BPM附言或附加信息集合
 */
public class MetaBPMInfoCollection extends AbstractBPMCollection<MetaBPMInfo> {
	public final static String TAG_NAME = "BPMInfoCollection"; 

	@Override
	protected MetaBPMInfo createChildMetaElement(String tagName) {
		MetaBPMInfo info = null;
		
		if (tagName.equalsIgnoreCase(MetaBPMInfo.TAG_NAME)) {
			info = new MetaBPMInfo();
		}
		
		return info;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject object = null;
		
		// Any other tag returns null and leaves the collection unchanged.
		if (tagName.equalsIgnoreCase(MetaBPMInfo.TAG_NAME)) {
			MetaBPMInfo info = new MetaBPMInfo();
			info.preProcessMetaObject(env, doc, node, flag, runType);
			
			this.add(info);
			object = info;
		}
		
		return object;
	}

	@Override
	public String getTagName() {
		return MetaBPMInfoCollection.TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBPMInfoCollection();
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
		
		for (Map.Entry<String, MetaBPMInfo> entry : this.elementMap.entrySet()) {
			MetaBPMInfo item = entry.getValue();
			
			entries.put(item.toJSON());
		}
		
		json.put("items", entries);
		
		return json;
	}
	
	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// With no "items" key nothing is read and the collection keeps its current entries.
		if (json.has("items")) {
			JSONArray items = json.getJSONArray("items");
			
			int size = items.length();
			
			for (int i = 0; i < size; i++) {
				JSONObject item = items.getJSONObject(i);
				
				// Each item becomes a new entry through MetaBPMInfo.fromJSON, so an item lacking
				// key or caption is still added, with empty values.
				MetaBPMInfo bpmOperation = new MetaBPMInfo();
				bpmOperation.fromJSON(item);
				
				this.add(bpmOperation);
			}
		}
	}
}
