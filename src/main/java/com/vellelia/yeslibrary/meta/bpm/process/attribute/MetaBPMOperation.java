/*
 * Describes an operation offered on a bill during a process, made of text settings plus an
 * optional action script. The script is the only child element. It is created when an Action tag
 * is read, reported by getChildMetaObjects, and cloned in clone. In JSON it is flattened to its
 * text content under "action". Enable starts as the expression ReadOnly(), and the other text
 * settings start empty.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单据流程操作元素
 */
public class MetaBPMOperation extends KeyPairMetaObject {
	public final static String TAG_NAME = "Operation";
	/**
	 * 批量操作
	 */
	public final static String BATCH_TAG_NAME = "BatchOperation";
	
	private String key = ""; 
	private String caption = "";
    private MetaBaseScript action = null;
    /**
     * This default applies only to operations built directly; fromJSON sets enable to an empty
     * string when the JSON has no "enable".
     */
    private String enable = "ReadOnly()"; // 可用表达式，默认为ReadOnly()
    private String visible = ""; // 是否可见
  
    private String icon = ""; // ICON
    private String templateKey = ""; // 模版Key
    
    private String customKey = "";
    private String i18nCaption = "";
    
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
	 * 设置操作
	 * @param action
	 */
	public void setAction(MetaBaseScript action) {
		this.action = action;
	}
	
	/**
	 * 获取操作
	 * @return
	 */
	public MetaBaseScript getAction() {
		return this.action;
	}
	
	/**
	 * 以字符串形式获取操作，无操作时返回空串
	 * @return
	 */
	public String getStringAction() {
		// Gives the script text, or "" when no script exists; toJSON writes this value, so JSON
		// never holds a null action.
		String action = (this.action == null ? "" : this.action.getContent());
		
		return action;
	}

	/**
	 * 获取使用表达式
	 * @return
	 */
	public String getEnable() {
		return this.enable;
	}
	
	/**
	 * 设置使用表达式
	 * @param enable
	 */
	public void setEnable(String enable) {
		this.enable = enable;
	}

	/**
	 * 获取可见性
	 * @return
	 */
	public String getVisible() {
		return this.visible;
	}
	
	/**
	 * 设置可见性
	 * @param visible
	 */
	public void setVisible(String visible) {
		this.visible = visible;
	}
	
	/**
	 * 获得图标ID
	 * @return 图标ID
	 */
	public String getIcon() {
		return this.icon;
	}
	
	/**
	 * 设置图标ID
	 * @param icon 图标ID
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
   /**
    * 获取模板标识
    * @return
    */
	public String getTemplateKey() {
		return this.templateKey;
	}
	
	/**
	 * 设置模板标识
	 * @param templateKey
	 */
	public void setTemplateKey(String templateKey) {
		this.templateKey = templateKey;
	}

	public String getCustomKey() {
		return customKey;
	}

	public void setCustomKey(String customKey) {
		this.customKey = customKey;
	}

	public void setI18nCaption(String i18nCaption) {
		this.i18nCaption = i18nCaption;
	}

	public String getI18nCaption() {
		return i18nCaption;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	/**
	 * Adds the action script as the single child; the entry added is null when the operation has
	 * no script.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		//添加子元素
		list.add(this.action);
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject out = null;
		
		// The match is case-sensitive, and a second Action tag replaces the script built for the
		// first.
		if ("Action".equals(tagName)) {
			this.action = new MetaBaseScript("Action");
			out = this.action;
		}
		
		return out;
	}
	
	@Override
	public AbstractMetaObject clone() {
        MetaBPMOperation bpmOperation = (MetaBPMOperation) this.newInstance();
        bpmOperation.setKey(this.key);
        bpmOperation.setCaption(this.caption);
        bpmOperation.setVisible(this.visible);
        bpmOperation.setEnable(this.enable);
        bpmOperation.setIcon(this.icon);
        bpmOperation.setTemplateKey(this.templateKey);
        bpmOperation.setCustomKey(this.customKey);
        
        // The copy receives the script's clone, or null when this operation has no script.
        MetaBaseScript action = this.action == null ? null : this.action.clone();
        bpmOperation.setAction(action);
        
        bpmOperation.setI18nCaption(this.i18nCaption);
        
        return bpmOperation;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBPMOperation();
	}
	
	@Override
	public String getTagName() {
		return MetaBPMOperation.TAG_NAME;
	}
	
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("key", key); // 操作键
		json.put("caption", caption); // 标题
		// Only the script text is written; fromJSON rebuilds a script tagged Action from that
		// text.
		json.put("action", this.getStringAction()); // 操作
		json.put("enable", enable); // 是否可用
		json.put("visible", visible); // 是否可见
		json.put("icon", icon); // 图标
		// The template key is stored under "template-key", while customKey and i18nCaption keep
		// their field names as JSON keys.
		json.put("template-key", templateKey); // 模板键
		json.put("customKey", customKey);
		json.put("i18nCaption", i18nCaption);
		
        return json;
	}
	
	@Override
	public void fromJSON(JSONObject json) {
		key = json.optString("key"); // 操作键
		caption = json.optString("caption"); // 标题
		
		String action = json.optString("action"); // 操作
		
		// Only a non-empty action replaces the script; when "action" is missing or empty, the
		// current action field stays as it was.
		if (action != null && !action.isEmpty()) {
			this.action = new MetaBaseScript("Action");
			this.action.setContent(action);
		}
		
		// optString yields "" for a missing key, so each of these fields becomes empty rather than
		// keeping its default or old value.
		enable = json.optString("enable"); // 是否可用
		visible = json.optString("visible"); // 是否可见
		icon = json.optString("icon"); // 图标
		templateKey = json.optString("template-key"); // 模板键
		
		customKey = json.optString("customKey");
		i18nCaption = json.optString("i18nCaption");
	}
}
