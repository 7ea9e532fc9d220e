/*
 * Ordered list of transitions of mixed kinds, filled either while parsing tagged child elements or
 * from JSON. Both paths choose the concrete class from a tag name matched case-insensitively
 * against the three subclass TAG_NAME constants: SequenceFlow, ExceptionFlow and Association.
 * Serialization writes a single "items" array holding each transition's own JSON, and fromJSON
 * reads that array back.
 */
package com.vellelia.yeslibrary.meta.bpm.process.transition;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetaTransitionCollection extends GenericNoKeyCollection<MetaTransition> {
    public static final String TAG_NAME = "TransitionCollection";

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaTransitionCollection();
    }

    /**
     * Returns null for any tag name other than the three known ones.
     */
    private MetaTransition createTransition(String tagName) {
        MetaTransition transition = null;

        if (tagName.equalsIgnoreCase(MetaSequenceFlow.TAG_NAME)) {// 顺序流
            transition = new MetaSequenceFlow();
        } else if (tagName.equalsIgnoreCase(MetaExceptionFlow.TAG_NAME)) {// 异常流
            transition = new MetaExceptionFlow();
        } else if (tagName.equalsIgnoreCase(MetaAssociation.TAG_NAME)) {// 关联
            transition = new MetaAssociation();
        }

        return transition;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        // 序列化元素集合
        JSONArray itemsJson = new JSONArray();
        for (MetaTransition item : this.elementArray) {
            itemsJson.put(item.toJSON());
        }
        json.put("items", itemsJson);

        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // Items are appended to whatever the collection already holds; without an "items" key
        // nothing changes.
        if (json.has("items")) {
            JSONArray itemsJson = json.getJSONArray("items");
            int len = itemsJson.length();
            MetaTransition item = null;
            for (int i = 0; i < len; i++) {
                JSONObject itemJson = itemsJson.getJSONObject(i);
                // getString throws JSONException when an item has no "tag-name"; its value picks
                // the subclass, for example "sequenceflow" gives a MetaSequenceFlow.
                item = createTransition(itemJson.getString("tag-name"));
                item.fromJSON(itemJson);

                this.add(item);
            }
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        MetaTransition transition = null;
        if (tagName.equalsIgnoreCase(MetaSequenceFlow.TAG_NAME)) {
            transition = new MetaSequenceFlow();
        } else if (tagName.equalsIgnoreCase(MetaExceptionFlow.TAG_NAME)) {
            transition = new MetaExceptionFlow();
        } else if (tagName.equalsIgnoreCase(MetaAssociation.TAG_NAME)) {
            transition = new MetaAssociation();
        }

        // Preprocessing runs only for a recognized tag, before the transition is added and
        // returned.
        if (transition != null) {
            transition.preProcessMetaObject(env, doc, node, flag, runType);
        }

        add(transition);
        return transition;
    }

    /**
     * Reports no children, so the contained transitions are not exposed through this method.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> arg0) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
