/*
 * Sequence-flow transition that adds three strings, trigger, state and condition, to
 * MetaTransition's data and carries them through clone and JSON. A new flow starts with an empty
 * trigger and state and the condition "True".
 */
package com.vellelia.yeslibrary.meta.bpm.process.transition;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaSequenceFlow extends MetaTransition {
    public static final String TAG_NAME = "SequenceFlow";

    public MetaSequenceFlow() {
        this.trigger = "";
        this.state = "";
        this.condition = "True";
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaSequenceFlow();
    }

    /**
     * Copies the three strings onto the object returned by the parent clone, which already carries
     * the target key and a copied graphic.
     */
    public AbstractMetaObject clone() {
        MetaSequenceFlow desObj = (MetaSequenceFlow) super.clone();

        desObj.setTrigger(this.trigger);
        desObj.setState(this.state);
        desObj.setCondition(this.condition);

        return desObj;
    }

    private String trigger;

    public String getTrigger() {
        return this.trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    private String state;

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String condition;

    public String getCondition() {
        return this.condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("trigger", this.trigger);
        json.put("state", this.state);
        json.put("condition", this.condition);

        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);

        // Each optString falls back to the field's current value, so an absent key keeps the
        // constructor default; for example, JSON with no "condition" leaves it as "True".
        this.trigger = json.optString("trigger", this.trigger);
        this.state = json.optString("state", this.state);
        this.condition = json.optString("condition", this.condition);
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
