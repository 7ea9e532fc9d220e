/*
 * Holds the text of one li element, which MetaHtml_UL creates and appends to its item list while
 * reading its children. Unlike the heading and paragraph types it extends AbstractMetaObject
 * directly and so has no control type; clone copies only the text.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * An item of an HTML list.
 */
public class MetaHtml_LI extends AbstractMetaObject {
    private String text = "";

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static final String TAG_NAME = ControlType.STR_HTML_ELEMENT_LI;

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaHtml_LI clone() {
        MetaHtml_LI copy = newInstance();
        copy.setText(this.text);
        return copy;
    }


    @Override
    public MetaHtml_LI newInstance() {
        return new MetaHtml_LI();
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Null for every tag, so any element nested inside an item builds no object, which is also
        // why getChildMetaObjects below adds nothing.
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }
}
