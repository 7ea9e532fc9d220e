/*
 * Collects the task nodes used for multi-instance assistance and converts them to and from JSON.
 * Both creation through createChildMetaElement and fromJSON go through createAssitance, which
 * picks the node class from a type name. toJSON writes every node in the element map as an array
 * under "items". fromJSON reads that array back, using each item's "tag-name" to choose the class
 * before the node loads its own fields and is added.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaAudit;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaCountersign;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaNode;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaUserTask;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多实例背书节点集合
 * 
 */
public class MetaAssistanceCollection extends AbstractBPMCollection<MetaNode> {
	public final static String TAG_NAME = "AssistanceCollection";

	/**
	 * 创建多实例背书任务节点元素
	 * @param type
	 * @return
	 */
	private MetaNode createAssitance(String type) {
		// Only Audit, Countersign and UserTask are recognised, ignoring case; any other type
		// leaves this null.
		MetaNode assitance = null;

		if (type.equalsIgnoreCase("Audit")) {
			assitance = new MetaAudit();
		} else if (type.equalsIgnoreCase("Countersign")) {
			assitance = new MetaCountersign();
		} else if (type.equalsIgnoreCase("UserTask")) {
			assitance = new MetaUserTask();
		}
		
		return assitance;
	}

	@Override
	protected MetaNode createChildMetaElement(String tagName) {
		return createAssitance(tagName);
	}

	@Override
	public String getTagName() {
		return MetaAssistanceCollection.TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaAssistanceCollection();
	}

	/**
	 * 转换为JSON对象
	 * @return JSON对象
	 * @throws JSONException JSON异常
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray items = new JSONArray();
		for (Map.Entry<String, MetaNode> entry : this.elementMap.entrySet()) {
			MetaNode node = entry.getValue();
			
			items.put(node.toJSON());
		}
		json.put("items", items);
		
		return json;
	}
	
	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		if (json.has("items")) {
			JSONArray items = json.getJSONArray("items");
			int size = items.length();
			
			for (int i = 0; i < size; i++) {
				JSONObject obj = items.getJSONObject(i);
				
				// getString throws JSONException when an item has no "tag-name", which ends the
				// loop with the earlier items already added.
				String tagName = obj.getString("tag-name");
				
				MetaNode node = createAssitance(tagName);
				node.fromJSON(obj);
				
				this.add(node);
			}
		}
	}
}
