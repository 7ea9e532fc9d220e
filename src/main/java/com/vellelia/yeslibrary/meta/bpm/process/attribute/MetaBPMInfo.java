/*
 * Describes one BPM info entry as a key and a caption, both starting as empty strings. It builds
 * no child elements and copies itself field by field in clone. It writes and reads the same two
 * fields under the JSON keys "key" and "caption".
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BPM附言或附加信息
 */
public class MetaBPMInfo extends KeyPairMetaObject {
	public final static String TAG_NAME = "BPMInfo";
	private String key = ""; 
	private String caption = "";
	
	/**
	 * 获取标题
	 * @return 标题
	 */
	public String getCaption() {
		return this.caption;
	}
	
	/**
	 * 设置标题
	 * @param caption
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	/**
	 * 设置主键
	 * @param key 主键
	 */
	public void setKey(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}

	@Override
	public AbstractMetaObject clone() {
        // newInstance returns a new MetaBPMInfo, so the cast holds; both fields are then copied
        // over.
        MetaBPMInfo bpmOperation = (MetaBPMInfo) this.newInstance();
        bpmOperation.setKey(this.key);
        bpmOperation.setCaption(this.caption);
        
        return bpmOperation;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBPMInfo();
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	/**
	 * 转换为JSON对象
	 * @return JSON对象
	 * @throws JSONException JSON异常
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("key", key); // 键
		json.put("caption", caption); // 标题
		
        return json;
	}
	
	@Override
	public void fromJSON(JSONObject json) {
		// optString gives an empty string for a missing key, so absent fields become empty rather
		// than keeping earlier values.
		key = json.optString("key"); // 键
		caption = json.optString("caption"); // 标题
	}
}
