/*
 * Association transition that adds no state of its own: JSON round-trip and cloning go entirely
 * through MetaTransition, and the tag name "Association" is what MetaTransitionCollection matches
 * to build one.
 */
package com.vellelia.yeslibrary.meta.bpm.process.transition;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaAssociation extends MetaTransition {
    public static final String TAG_NAME = "Association";

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaAssociation();
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        return json;
    }

    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
