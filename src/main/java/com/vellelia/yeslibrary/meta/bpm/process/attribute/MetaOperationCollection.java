/*
 * Keeps a process's operations as a keyed collection of MetaBPMOperation and converts them to and
 * from a JSON object holding an items array. When loading by tag, createChildMetaElement makes an
 * operation only for the Operation tag. toJSON walks elementMap and writes each operation's own
 * JSON. fromJSON reads each array entry into a new operation and adds it to the collection.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BPM中的动作集合
 */
public class MetaOperationCollection extends AbstractBPMCollection<MetaBPMOperation> {

	public MetaOperationCollection() {
		super();
	}
	
	/**
	 * 根据名称创建对应的BPMElement
	 */
	@Override
	protected MetaBPMOperation createChildMetaElement(String tagName) {
		MetaBPMOperation bpmElement = null;
		// The match ignores case, so Operation and OPERATION both build an operation; any other
		// tag yields null.
		if (tagName.equalsIgnoreCase("Operation")) {
			bpmElement = new MetaBPMOperation();
		}
		return bpmElement;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaOperationCollection();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	public static final String TAG_NAME = "OperationCollection";
	
	@Override
 	public JSONObject toJSON() throws JSONException {
 		JSONObject json = new JSONObject();
 		JSONArray items = new JSONArray();
 		// Item order in the array follows the iteration order of elementMap.
 		for (Map.Entry<String, MetaBPMOperation> entry : this.elementMap.entrySet()) {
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
 		// Without an items key nothing is read, and this method clears nothing, so entries already
 		// held stay in place.
 		if (json.has("items")) {
 			JSONArray items = json.getJSONArray("items");
 			
 			int itemCount = items.length();
 			for (int x = 0; x < itemCount; x++) {
 				// getJSONObject throws JSONException when an entry is not an object, which ends
 				// the loop with the earlier items already added.
 				JSONObject item = items.getJSONObject(x);
 				MetaBPMOperation op = new MetaBPMOperation();
 				op.fromJSON(item);
 				this.add(op);
 			}
 		}
 	}

}
