/*
 * Describes one bill data-mapping entry that can be marked to start automatically, and it builds
 * no child elements. clone copies every field, including the form key. The JSON form carries only
 * the mapping key, caption and flag, so formKey does not survive a toJSON and fromJSON round trip.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单据转换信息
 * 
 */
public class MetaBillDataMapInfo extends AbstractMetaObject {
	public final static String TAG_NAME = "BillDataMapInfo";
	private String dataMapKey = "";
	private String caption = "";
	private boolean autoStart = false;
	/**
	 * Unlike the other fields this has no initial value; it stays null until setFormKey is called.
	 */
	private String formKey;
	
	/**
	 * 构造方法
	 */
	public MetaBillDataMapInfo() {
	}

	@Override
	public AbstractMetaObject clone() {
		MetaBillDataMapInfo info = (MetaBillDataMapInfo) this.newInstance();
		info.setDataMapKey(this.dataMapKey);
		info.setCaption(this.caption);
		info.setAutoStart(this.autoStart);
		info.setFormKey(this.formKey);
		
		return info;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBillDataMapInfo();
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
		return MetaBillDataMapInfo.TAG_NAME;
	}

	public String getDataMapKey() {
		return this.dataMapKey;
	}

	public void setDataMapKey(String dataMapKey) {
		this.dataMapKey = dataMapKey;
	}

	public String getCaption() {
		return this.caption;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}

	public boolean isAutoStart() {
		return autoStart;
	}

	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}
	
	/**
	 * 转换为JSON对象
	 * @return JSON对象
	 * @throws JSONException JSON异常
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("data-map-key", dataMapKey); // 数据映射键
		json.put("caption", caption); // 标题
		// The flag is stored under "auto-call" rather than under the field's name, and fromJSON
		// reads the same key.
		json.put("auto-call", autoStart); // 是否自动执行
		
        return json;
	}
	
	/**
	 * 从JSON对象读取
	 * @param json JSON对象
	 */
	@Override
	public void fromJSON(JSONObject json) {
		dataMapKey = json.optString("data-map-key"); // 数据映射键
		caption = json.optString("caption"); // 标题
		// optBoolean gives false when "auto-call" is missing, which matches the field's initial
		// value.
		autoStart = json.optBoolean("auto-call"); // 是否自动执行
	}

	public String getFormKey() {
		return this.formKey;
	}
	
	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}
}
