/*
 * Describes a tab group control whose settings are plain fields rather than a properties object: a
 * direction, a tab mode, an indicator height and color, and an optional tab item collection. When
 * metadata is read, a child tag that the superclass leaves unhandled and that names the item
 * collection creates that collection. The collection is then reported after the superclass's
 * children, and clone copies the fields onto the superclass's copy.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.TabMode;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import java.util.LinkedList;

public class MetaTabGroup extends MetaComponent {
    public static final String TAG_NAME = "TabGroup";

    /**
     * Both defaults are parsed from text when the object is created, so a new tab group starts
     * with whatever int values DirectionType and TabMode give for these strings.
     */
    private int direction = DirectionType.parse("bottom");
    private int tabMode = TabMode.parse("Fixed");
    /**
     * null means no indicator height was set; the color defaults to the empty string.
     */
    private DefSize indicatorHeight = null;
    private String indicatorColor = "";

    private MetaTabItemCollection itemCollection = null;


    public int getDirection() {
        return this.direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getTabMode() {
        return this.tabMode;
    }

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
    }

    public DefSize getIndicatorHeight() {
        return this.indicatorHeight;
    }

    public void setIndicatorHeight(DefSize indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public String getIndicatorColor() {
        return this.indicatorColor;
    }

    public void setIndicatorColor(String indicatorColor) {
        this.indicatorColor = indicatorColor;
    }


    public MetaTabItemCollection getItemCollection() {
        return this.itemCollection;
    }

    public void setItemCollection(MetaTabItemCollection itemCollection) {
        this.itemCollection = itemCollection;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = super.createChildMetaObject(env, doc, element, tagName, flag, runType);
        // The superclass gets first claim on every tag. Only when it returns null and the tag
        // matches is a new collection made, and a second matching tag replaces the first
        // collection.
        if (child == null && MetaTabItemCollection.TAG_NAME.equals(tagName)) {
            this.itemCollection = new MetaTabItemCollection();
            child = this.itemCollection;
        }
        return child;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        super.getChildMetaObjects(children);
        if (this.itemCollection != null) {
            // Appended after the superclass's children, so the collection comes last in the list;
            // a tab group without a collection adds nothing.
            children.add(this.itemCollection);
        }
    }


    @Override
    public MetaTabGroup clone() {
        MetaTabGroup copy = (MetaTabGroup) super.clone();
        copy.setDirection(this.direction);
        copy.setTabMode(this.tabMode);
        // The same DefSize reference is passed, so the original and the copy share one
        // indicator-height object, while the item collection below is cloned.
        copy.setIndicatorHeight(this.indicatorHeight);
        copy.setIndicatorColor(this.indicatorColor);
        copy.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());
        return copy;
    }


    @Override
    public MetaTabGroup newInstance() {
        return new MetaTabGroup();
    }


    /**
     * This component has no properties object; its settings are its own fields.
     */
    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
    public int getControlType() {
        return ControlType.TABGROUP;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
