/*
 * Holds the settings of one entry in a navigation list: key, caption, icon, entry key, an entry
 * filter flag, an image scale type and an onclick string, each read and written through a plain
 * getter and setter. The item is a leaf. While parsing it creates no children and it reports none.
 * clone copies it field by field into a fresh instance made by newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.navigationlist;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaNavigationItem extends KeyPairMetaObject {

    public final static String TAG_NAME = "NavigationItem";

    private String key = "";

    private String caption = "";

    private String icon = "";

    private String entryKey = "";

    /**
     * A boxed Boolean that defaults to null, so it has a third state besides true and false.
     * isEntryFilter returns that null as is, and unboxing it without a check throws
     * NullPointerException.
     */
    private Boolean entryFilter = null;

    /**
     * Defaults to -1. The navigation list has its own imageScaleType, and nothing in this class
     * combines the two.
     */
    private int imageScaleType = -1;

    /**
     * Defaults to null, unlike the other string fields, which start as empty strings.
     */
    private String onclick = null;

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getEntryKey() {
        return entryKey;
    }

    public void setEntryKey(String entryKey) {
        this.entryKey = entryKey;
    }

    public Boolean isEntryFilter() {
        return entryFilter;
    }

    public void setEntryFilter(Boolean entryFilter) {
        this.entryFilter = entryFilter;
    }

    public int getImageScaleType() {
        return imageScaleType;
    }

    public void setImageScaleType(int imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public String getOnclick() {
        return onclick;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    /**
     * Doesn't go through super.clone. It copies exactly the seven fields declared here, so a field
     * added to this class must also be copied here, or clones will carry its default instead.
     */
    @Override
    public MetaNavigationItem clone() {
        MetaNavigationItem obj = newInstance();
        obj.setKey(this.key);
        obj.setCaption(this.caption);
        obj.setIcon(this.icon);
        obj.setEntryKey(this.entryKey);
        obj.setEntryFilter(this.entryFilter);
        obj.setImageScaleType(this.imageScaleType);
        obj.setOnclick(this.onclick);
        return obj;
    }

    @Override
    public MetaNavigationItem newInstance() {
        return new MetaNavigationItem();
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> dest) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

}
