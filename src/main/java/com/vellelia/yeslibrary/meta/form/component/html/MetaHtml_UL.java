/*
 * Models a ul element whose li children become MetaHtml_LI items in a list of its own, kept beside
 * whatever MetaHtmlElement already holds; reading, child listing and clone each extend the base
 * result with that list.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A list whose li children are its items.
 */
public class MetaHtml_UL extends MetaHtmlElement {
    public static final String TAG_NAME = ControlType.STR_HTML_ELEMENT_UL;


    private ArrayList<MetaHtml_LI> items = new ArrayList<MetaHtml_LI>();

    public ArrayList<MetaHtml_LI> getItems() {
        return this.items;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = super.createChildMetaObject(env, doc, element, tagName, flag, runType);
        // The li branch runs only when the base returned null, so a tag the base already handles
        // never becomes an item; items are appended in the order their elements are read.
        if (child == null && MetaHtml_LI.TAG_NAME.equals(tagName)) {
            MetaHtml_LI item = new MetaHtml_LI();
            this.items.add(item);
            child = item;
        }
        return child;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        super.getChildMetaObjects(children);
        // The whole item list goes in as one entry after the base children, not one entry per
        // item.
        children.add(this.items);
    }

    @Override
    public MetaHtml_UL clone() {
        MetaHtml_UL copy = (MetaHtml_UL) super.clone();
        // Each item is cloned, so the copy's list holds new MetaHtml_LI objects and changing an
        // item's text in one list leaves the other alone.
        for (MetaHtml_LI item : this.items) {
            copy.getItems().add(item.clone());
        }
        return copy;
    }


    @Override
    public MetaHtml_UL newInstance() {
        return new MetaHtml_UL();
    }


    @Override
    public int getControlType() {
        return ControlType.HTML_ELEMENT_UL;
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
