/*
 * Holds one tab of a tab control: its key, caption text, normal and selected icons, target form
 * key, click animation, a visibility formula with its dependency, and an optional format and click
 * script. While a tab item is read, createChildMetaObject creates the format or the action when
 * its child tag appears and returns it to be filled in. getChildMetaObjects hands both nested
 * objects back, format first. clone builds a fresh instance, copies every string field and calls
 * clone on the format and the action instead of sharing the source's objects.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaFormat;
import java.util.LinkedList;

public class MetaTabItem extends KeyPairMetaObject {
    public static final String TAG_NAME = "TabItem";

    /**
     * Every string field starts empty rather than null, so its getter returns "" until a setter or
     * the loader fills it.
     */
    private String key = "";
    private String text = "";
    private String icon = "";
    private String formKey = "";
    private String selectedIcon = "";
    private String clickAnim = "";
    private String visible = "";
    private String visibleDependency = "";
    /**
     * The format and action stay null until their tags are read or a setter is called; clone
     * checks both for null before cloning.
     */
    private MetaFormat format = null;
    private MetaBaseScript action = null;

    /**
     * The script run when the tab is clicked.
     */
    public MetaBaseScript getAction() {
        return this.action;
    }

    public void setAction(MetaBaseScript action) {
        this.action = action;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFormKey() {
        return this.formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public String getSelectedIcon() {
        return this.selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public String getClickAnim() {
        return this.clickAnim;
    }

    public void setClickAnim(String clickAnim) {
        this.clickAnim = clickAnim;
    }

    public String getVisible() {
        return this.visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getVisibleDependency() {
        return this.visibleDependency;
    }

    public void setVisibleDependency(String visibleDependency) {
        this.visibleDependency = visibleDependency;
    }

    public MetaFormat getFormat() {
        return this.format;
    }

    public void setFormat(MetaFormat format) {
        this.format = format;
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Each matching tag creates a new object and overwrites the field, so a second Format tag
        // replaces the first one.
        if (MetaFormat.TAG_NAME.equals(tagName)) {
            this.format = new MetaFormat();
            return this.format;
        } else if ("Action".equals(tagName)) {
            // The action is given the literal tag "Action", the same name tested in the condition
            // above.
            this.action = new MetaBaseScript("Action");
            return this.action;
        }
        // A tab item has no other child tags, so every other tag name yields null.
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        addAll(children, this.format, this.action);
    }

    @Override
    public MetaTabItem clone() {
        // The copy is built with newInstance rather than super.clone, so only the fields set below
        // carry over; a field added to this class must also be copied here or clones will hold its
        // default.
        MetaTabItem copy = newInstance();
        copy.setKey(this.key);
        copy.setText(this.text);
        copy.setIcon(this.icon);
        copy.setFormKey(this.formKey);
        copy.setSelectedIcon(this.selectedIcon);
        copy.setClickAnim(this.clickAnim);
        copy.setVisible(this.visible);
        copy.setVisibleDependency(this.visibleDependency);
        // A null format or action stays null in the copy.
        copy.setFormat(this.format == null ? null : this.format.clone());
        copy.setAction(this.action == null ? null : this.action.clone());
        return copy;
    }


    @Override
    public MetaTabItem newInstance() {
        return new MetaTabItem();
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
