/*
 * Represents one item with a key, a caption and a value, all starting as empty strings. It has no
 * child objects: the loader gets null for every child tag and an empty child list. toJSON writes
 * the three strings as a flat JSON object.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaDefaultItem extends AbstractMetaObject {
    public static final String TAG_NAME = "Item";
    private String itemKey = "";
    private String caption = "";
    private String value = "";

    public void setKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getKey() {
        return this.itemKey;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Copies the three strings into a new instance made by newInstance, so a subclass overriding
     * newInstance gets its own type back.
     */
    @Override
    public MetaDefaultItem clone() {
        MetaDefaultItem item = newInstance();
        item.setKey(this.itemKey);
        item.setValue(this.value);
        item.setCaption(this.caption);
        return item;
    }

    @Override
    public MetaDefaultItem newInstance() {
        return new MetaDefaultItem();
    }

    /**
     * The key is written under the name itemKey, not key. For example, key "A", value "1" and
     * caption "One" give an object with itemKey "A", value "1" and caption "One"; the order of
     * names in the output is up to JSONObject.
     */
    @Override
    public JSONObject toJSON() throws SerializationException, JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("itemKey", this.itemKey);
        jsonObject.put("value", this.value);
        jsonObject.put("caption", this.caption);
        return jsonObject;
    }

    /**
     * Every tag is refused by returning null, so nested elements under an item are not turned into
     * objects.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object node, String tagName, Object flag, int runType) throws MetaException {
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
     * Returns true for every item; the answer does not depend on the item's fields.
     */
    @Override
    public boolean needPreLoad() {
        return true;
    }
}
