/*
 * Keeps the swimlanes of a process as a keyed collection and converts them to and from a JSON
 * object holding an items array. When loading by tag, only the Swimline tag produces an element.
 * toJSON writes each swimline's own JSON. fromJSON builds a new swimline from each entry and adds
 * it.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BPM中的泳道集合
 */
public class MetaSwimlineCollection extends AbstractBPMCollection<MetaSwimline> {

	public MetaSwimlineCollection() {
		super();
	}
	
	@Override
	protected MetaSwimline createChildMetaElement(String tagName) {
		MetaSwimline bpmElement = null;
		// Compared case-insensitively with the tag MetaSwimline reports; any other tag gives null.
		if (tagName.equalsIgnoreCase(MetaSwimline.TAG_NAME)) {
			bpmElement = new MetaSwimline();
		}
		return bpmElement;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSwimlineCollection();
	}
	
	public static final String TAG_NAME = "SwimlineCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
 	public JSONObject toJSON() throws JSONException {
 		JSONObject json = new JSONObject();
 		JSONArray items = new JSONArray();
 		// Array order follows the iteration order of elementMap.
 		for (Map.Entry<String, MetaSwimline> entry : this.elementMap.entrySet()) {
 		    items.put(entry.getValue().toJSON());
 		}
 		json.put("items", items);
 		return json;
 	}
 	
	/**
	 * serialize from json to object
	 */
	@Override
 	public void fromJSON(JSONObject json) throws JSONException {
 		// Without an items key nothing is read, and existing entries are left as they are.
 		if (json.has("items")) {
 			JSONArray items = json.getJSONArray("items");
 			
 			int itemCount = items.length();
 			for (int x = 0; x < itemCount; x++) {
 				JSONObject item = items.getJSONObject(x);
 				// Each entry goes through MetaSwimline.fromJSON, so missing fields take its
 				// defaults: direction Vertical, and 0 for the coordinates and the size.
 				MetaSwimline op = new MetaSwimline();
 				op.fromJSON(item);
 				this.add(op);
 			}
 		}
 	}
	
}
