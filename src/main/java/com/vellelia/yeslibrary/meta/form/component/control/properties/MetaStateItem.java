/*
 * Describes one entry of a state list as a value string paired with display text, both starting
 * empty. It has no child objects, so parsing never goes below it.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaStateItem extends AbstractMetaObject {
    /**
     * MetaStateItemCollection.createChildMetaObject compares incoming tags against this constant
     * to decide when to create an item, and getTagName returns it too.
     */
    public static final String TAG_NAME = "StateItem";
    private String value;
    private String text;

    public MetaStateItem() {
        super();
        value = "";
        text = "";
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // do nothing.
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
            String tagName, Object flag, int runType) throws MetaException {
        // Returns null for every tag, so a nested element under a StateItem yields no child.
        return null;
    }

    @Override
    public MetaStateItem clone() {
        // Both fields are immutable strings, so copying the references gives an independent copy.
        MetaStateItem metaStateItem = newInstance();
        metaStateItem.setValue(value);
        metaStateItem.setText(text);
        return metaStateItem;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaStateItem newInstance() {
        return new MetaStateItem();
    }
}
