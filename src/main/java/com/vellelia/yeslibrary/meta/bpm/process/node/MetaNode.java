/*
 * Abstract base for the process diagram nodes. It holds the attributes they share plus three child
 * objects: outgoing transitions, graphic layout and attachment data. Subclasses supply getNodeType
 * and getTagName, and extend three shared paths by calling super first: createChildMetaObject when
 * the node is built from a parsed document, clone for copies, and toJSON/fromJSON for the JSON
 * form. The marked flag and deep level are plain mutable state for callers walking the diagram,
 * and neither is written to JSON.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMElement;
import com.vellelia.yeslibrary.meta.bpm.process.attachment.MetaNodeAttachment;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaNodeGraphic;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaTransitionCollection;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流程图节点
 */

public abstract class MetaNode extends AbstractBPMElement {

	/*
	 * 流程图节点唯一识别码
	 */
	private String BPMKey = "";
	/*
	 * 节点是否允许使用
	 */
	private boolean inUse = true;
	/*
	 * 流程图节点的自定义数据
	 */
	private String tag = "";

	private String userData = "";
    /**
     * 工作项是否允许交回
     */
	private boolean workitemRevoke = true;
    /**
     * 交回条件(允许交回所需要达到的前置条件)
     */
	private String revokeCondition = "";
    /**
     * 退单显示的名称
     */
	private String retreatCaption = "";
    /**
     * 关联的模板标识
     */
	private String templateKey = "";
    /**
     * 交回触发器
     */
	private String revokeTrigger = "";
    /**
     * 节点模式
     */
	private String pattern = "Normal";
    /**
     * 节点状态
     */
	private int bpmState = -1;
	
	/**
	 * Changed only through setDeep; clone below does not set it and toJSON does not write it.
	 */
	private int deep; // 节点所在层次
	
	/**
	 * Replaced rather than refilled, both by createChildMetaObject and by fromJSON when
	 * "transitions" is present. The setter may also set it to null, which toJSON and clone both
	 * check for.
	 */
	protected MetaTransitionCollection transitionCollection = new MetaTransitionCollection(); // 节点对应线
	
	protected MetaNodeGraphic graphic = new MetaNodeGraphic(); // 记录格式信息
	
	protected MetaNodeAttachment nodeAttachment = new MetaNodeAttachment(); // 节点附加信息

	private boolean stop = false; // 是否允许终止

	/**
	 * Flipped only through setMarked and setUnMarked; nothing in this class resets it.
	 */
	private boolean marked = false; // 标记是否被访问过

	public String getBPMKey() {
		return BPMKey;
	}

	public void setBPMKey(String bPMKey) {
		BPMKey = bPMKey;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public String getUserData() {
		return userData;
	}

	public void setUserData(String userData) {
		this.userData = userData;
	}

	public String getTemplateKey() {
		return templateKey;
	}

	public void setTemplateKey(String templateKey) {
		this.templateKey = templateKey;
	}

	public int getBpmState() {
		return bpmState;
	}

	public void setBpmState(int bpmState) {
		this.bpmState = bpmState;
	}

	public String getRevokeTrigger() {
		return revokeTrigger;
	}

	public void setRevokeTrigger(String revokeTrigger) {
		this.revokeTrigger = revokeTrigger;
	}

	public boolean isInUse() {
		return inUse;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public boolean isWorkitemRevoke() {
		return workitemRevoke;
	}

	public void setWorkitemRevoke(boolean workitemRevoke) {
		this.workitemRevoke = workitemRevoke;
	}

	public String getRevokeCondition() {
		return revokeCondition;
	}

	public void setRevokeCondition(String revokeCondition) {
		this.revokeCondition = revokeCondition;
	}

	public String getRetreatCaption() {
		return retreatCaption;
	}

	public void setRetreatCaption(String retreatCaption) {
		this.retreatCaption = retreatCaption;
	}

	public MetaTransitionCollection getTransitionCollection() {
		return transitionCollection;
	}

	public void setTransitionCollection(MetaTransitionCollection transitionCollection) {
		this.transitionCollection = transitionCollection;
	}

	public boolean getStop() {
		return stop;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}

	public int getDeep() {
		return deep;
	}

	public void setDeep(int deep) {
		this.deep = deep;
	}

	public void setMarked() {
		this.marked = true;
	}

	public void setUnMarked() {
		this.marked = false;
	}

	public boolean isMarked() {
		return this.marked;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {

		// Lists the three child objects in the order transitions, graphic, attachment. Subclass
		// overrides append their own children after calling this.
		addAll(objs, new AbstractMetaObject[]{this.transitionCollection, this.graphic, this.nodeAttachment});

	}

	/**
	 * Matches the tag case-insensitively, puts a fresh child object in the matching field and lets
	 * it pre-process the node. An unknown tag returns null, which subclass overrides use as the
	 * signal to try their own tags. Example: tagName "nodegraphic" replaces graphic with a new
	 * MetaNodeGraphic.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {

		AbstractMetaObject metaObject = null;
		
		if (tagName.equalsIgnoreCase("TransitionCollection")) {
			
			// A new object rather than the current one, so a repeated TransitionCollection tag
			// discards the earlier content.
			this.transitionCollection = new MetaTransitionCollection();
			metaObject = this.transitionCollection;
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
			
		} else if (tagName.equalsIgnoreCase("NodeGraphic")) {
			
			this.graphic = new MetaNodeGraphic();
			metaObject = this.graphic;
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
			
		} else if (tagName.equalsIgnoreCase("NodeAttachment")) {
			
			this.nodeAttachment = new MetaNodeAttachment();
			metaObject = this.nodeAttachment;
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
			
		}

		return metaObject;
	}
	
	public MetaNodeGraphic getNodeGraphic() {
		return graphic;
	}

	public void setNodeGraphic(MetaNodeGraphic graphic) {
		this.graphic = graphic;
	}
	
	/**
	 * Each subclass returns its own NodeType constant here.
	 */
	public abstract int getNodeType(); 

	@Override
    public JSONObject toJSON() throws JSONException {
        // Writes caption, bpm-key, in-use, template-key and state, plus transitions and graphic
        // when they are non-null. tag, userData, the revoke settings, retreatCaption, pattern,
        // stop and nodeAttachment are not written, so they are lost in a JSON round trip.
        JSONObject json = super.toJSON();
        
        json.put("caption", this.getCaption());
        json.put("bpm-key", this.BPMKey);
        json.put("in-use", this.inUse);
        json.put("template-key", this.templateKey);
        json.put("state", this.bpmState);
        
        if (this.transitionCollection != null) {
            json.put("transitions", this.transitionCollection.toJSON());
        }
        
        if (this.graphic != null) {
            json.put("graphic", this.graphic.toJSON());
        }
        
        return json;
    }
    
    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        
        // Missing keys take the org.json defaults: "" for the strings, false for in-use (unlike
        // the field's default of true) and 0 for state (unlike the field's default of -1).
        this.setCaption(json.optString("caption"));
        this.BPMKey =  json.optString("bpm-key");
        this.inUse = json.optBoolean("in-use");
        this.templateKey = json.optString("template-key");
        this.bpmState = json.optInt("state");

        // Transitions and graphic are replaced only when their key is present; otherwise the
        // objects already held stay untouched.
        if (json.has("transitions")) {
            this.transitionCollection = new MetaTransitionCollection();
            this.transitionCollection.fromJSON(json.getJSONObject("transitions"));
        }

        if (json.has("graphic")) {
            this.graphic = new MetaNodeGraphic();
            this.graphic.fromJSON(json.getJSONObject("graphic"));
        } 
        
    }
	
	@Override
	public MetaNode clone() {
		// Copies each scalar attribute through its setter and gives the copy its own clone of each
		// non-null child object; a null child stays null. deep and marked are not set here.
		MetaNode node = (MetaNode) super.clone();

        node.setBPMKey(this.BPMKey);
        node.setInUse(this.inUse);
        node.setTag(this.tag);
        node.setUserData(this.userData);
        node.setWorkitemRevoke(this.workitemRevoke);
        node.setRetreatCaption(this.retreatCaption);
        node.setTemplateKey(this.templateKey);
        node.setRevokeTrigger(this.revokeTrigger);
        node.setPattern(this.pattern);
        node.setBpmState(this.bpmState);

        node.setTransitionCollection(this.transitionCollection == null ? null : (MetaTransitionCollection) this.transitionCollection.clone());
        node.setNodeGraphic(this.graphic == null ? null : (MetaNodeGraphic) this.graphic.clone());
        node.setNodeAttachment(this.nodeAttachment != null ? (MetaNodeAttachment) this.nodeAttachment.clone() : null);
        
        node.setRevokeCondition(this.revokeCondition);
        node.setStop(this.stop);
		
		return node;
	}

	public MetaNodeAttachment getNodeAttachment() {
		return nodeAttachment;
	}

	public void setNodeAttachment(MetaNodeAttachment nodeAttachment) {
		this.nodeAttachment = nodeAttachment;
	}
}
