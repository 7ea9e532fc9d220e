/*
 * Base for process-graph edges: holds the key of the node an edge leads to, a caption, and one
 * MetaTransitionGraphic child. The graphic is reached three ways: as the only child reported by
 * getChildMetaObjects, as the object created when a "TransitionGraphic" tag is parsed, and as a
 * nested "graphic" object in JSON. The subclasses here extend toJSON and fromJSON by calling these
 * first and then adding their own keys.
 */
package com.vellelia.yeslibrary.meta.bpm.process.transition;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMElement;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaTransitionGraphic;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaNode;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MetaTransition extends AbstractBPMElement {
    private MetaTransitionGraphic graphic = new MetaTransitionGraphic();
    private String targetNodeKey = "";
    /**
     * Resolved node object, set only through setTargetNode; toJSON and fromJSON deal only in
     * targetNodeKey and never touch it.
     */
    private MetaNode targetNode = null;

    public String getTargetNodeKey() {
        return targetNodeKey;
    }

    public void setTargetNodeKey(String targetNodeKey) {
        this.targetNodeKey = targetNodeKey;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        addAll(children, new AbstractMetaObject[]{graphic});
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // Any other tag yields null; a match replaces the current graphic with a fresh one before
        // it is preprocessed.
        if (tagName.equalsIgnoreCase("TransitionGraphic")) {
            this.graphic = new MetaTransitionGraphic();
            child = this.graphic;
            child.preProcessMetaObject(env, doc, node, flag, runType);
        }
        return child;
    }

    public MetaTransitionGraphic getGraphic() {
        return this.graphic;
    }

    public void setGraphic(MetaTransitionGraphic graphic) {
        this.graphic = graphic;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("target-node-key", targetNodeKey);

        // 标题
        json.put("caption", this.getCaption());

        // 图元
        if (graphic != null) {
            json.put("graphic", graphic.toJSON());
        }

        return json;
    }

    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        this.setCaption(json.optString("caption"));

        // optString returns an empty string when the key is absent, so a missing target clears any
        // earlier key.
        targetNodeKey = json.optString("target-node-key");

        // 图形
        if (json.has("graphic")) {
            graphic = new MetaTransitionGraphic();
            graphic.fromJSON(json.getJSONObject("graphic"));
        }
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaTransitionGraphic();
    }

    @Override
    public AbstractMetaObject clone() {
        MetaTransition desObj = (MetaTransition) super.clone();
        desObj.setTargetNodeKey(targetNodeKey);

        // The graphic is cloned rather than shared, so editing the copy's graphic leaves this one
        // unchanged.
        desObj.setGraphic(this.graphic == null ? null : (MetaTransitionGraphic) graphic.clone());
        return desObj;
    }

    public MetaNode getTargetNode() {
        return this.targetNode;
    }

    public void setTargetNode(MetaNode targetNode) {
        this.targetNode = targetNode;
    }
}
