/*
 * Holds one Status entry: a key, a caption, an integer value and a standalone flag. It is a leaf
 * that neither creates nor lists children, so its values arrive only through its setters. clone
 * gives a field-by-field copy, and the integer value is what MetaStatusCollection uses to look up
 * a key.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaStatus extends KeyPairMetaObject {

    public static final String TAG_NAME = "Status";

    private String key;

    private String caption;

    private int value;

    private boolean standalone;

    /**
     * value starts at -1 and standalone at false, so a status whose value is never set reports -1.
     */
    public MetaStatus() {
        key = "";
        caption = "";
        value = -1;
        standalone = false;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    public boolean isStandalone() {
        return standalone;
    }

    @Override
    public AbstractMetaObject clone() {
        // Constructs MetaStatus directly rather than through newInstance. All four fields are
        // copied, and since they are two strings, an int and a boolean, the copy shares no mutable
        // state with the original.
        MetaStatus metaObj = new MetaStatus();
        metaObj.setKey(this.getKey());
        metaObj.setCaption(this.getCaption());
        metaObj.setValue(this.getValue());
        metaObj.setStandalone(this.isStandalone());
        return metaObj;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> linkedList) {
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaStatus();
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType)
            throws MetaException {
        return null;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

}
