/*
 * Describes a navigation list control through its display options (style, source, entry path,
 * entry filtering, column count and image scaling), plus an optional item collection and an
 * optional row settings object. While the metadata is parsed, createChildMetaObject builds those
 * two children for their tags and hands every other tag to the superclass. getChildMetaObjects
 * reports them after the superclass's children. clone copies the scalar settings and clones each
 * child that is present. getProperties returns null, so this control's settings live in the fields
 * here.
 */
package com.vellelia.yeslibrary.meta.form.component.control.navigationlist;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.def.NavigationListSource;
import com.vellelia.yeslibrary.common.def.NavigationListStyle;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaNavigationList extends MetaComponent {

    public final static String TAG_NAME = "NavigationList";

    private MetaNavigationItemCollection itemCollection = null;

    private MetaNavigationListRow listRow = null;

    /**
     * Defaults are TiledList style, Self source, three columns, CENTER image scaling and entry
     * filtering switched on for all entries.
     */
    private int style = NavigationListStyle.TiledList;

    private int source = NavigationListSource.Self;

    private String entryPath = "";

    private boolean allEntryFilter = true;

    private int columnCount = 3;

    private int imageScaleType = ImageScaleType.CENTER;

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public void setEntryPath(String entryPath) {
        this.entryPath = entryPath;
    }

    public String getEntryPath() {
        return entryPath;
    }

    public void setAllEntryFilter(boolean allEntryFilter) {
        this.allEntryFilter = allEntryFilter;
    }

    public boolean isAllEntryFilter() {
        return allEntryFilter;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setImageScaleType(int imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public int getImageScaleType() {
        return imageScaleType;
    }

    public void setListRow(MetaNavigationListRow listRow) {
        this.listRow = listRow;
    }

    public MetaNavigationListRow getListRow() {
        return listRow;
    }

    public void setItemCollection(MetaNavigationItemCollection itemCollection) {
        this.itemCollection = itemCollection;
    }

    public MetaNavigationItemCollection getItemCollection() {
        return itemCollection;
    }

    /**
     * Creates the row object only on the first call and returns that same instance afterwards, so
     * callers can style rows without a null check. A row already set through setListRow or built
     * while parsing is kept.
     */
    public MetaNavigationListRow ensureListRow() {
        if (listRow == null) {
            listRow = new MetaNavigationListRow();
        }
        return listRow;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> dest) {
        super.getChildMetaObjects(dest);
        // Either element is still null when its tag never appeared and neither ensureListRow nor
        // the matching setter was called.
        this.addAll(dest, new AbstractMetaObject[] { this.itemCollection, this.listRow });
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        if (tagName.equalsIgnoreCase(MetaNavigationItemCollection.TAG_NAME)) {
            // Each matching tag replaces the field with a new, empty object, so if a tag appears
            // twice only the last one is kept. The child is returned without being preprocessed
            // here, unlike the items in the item collection.
            itemCollection = new MetaNavigationItemCollection();
            child = this.itemCollection;
        } else if (tagName.equalsIgnoreCase(MetaNavigationListRow.TAG_NAME)) {
            this.listRow = new MetaNavigationListRow();
            child = this.listRow;
        }

        if (child == null) {
            return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
        }
        return child;
    }

    @Override
    public MetaNavigationList newInstance() {
        return new MetaNavigationList();
    }

    @Override
    public MetaNavigationList clone() {
        MetaNavigationList obj = (MetaNavigationList)super.clone();
        obj.setStyle(this.style);
        obj.setSource(this.source);
        obj.setEntryPath(this.entryPath);
        obj.setAllEntryFilter(this.allEntryFilter);
        obj.setColumnCount(this.columnCount);
        obj.setImageScaleType(this.imageScaleType);
        // Each child is cloned rather than shared, and a null child stays null in the copy.
        obj.setListRow(this.listRow == null ? null : this.listRow.clone());
        obj.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());
        return obj;
    }

    @Override
    public int getControlType() {
        return ControlType.NAVIGATIONLIST;
    }

    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

}
