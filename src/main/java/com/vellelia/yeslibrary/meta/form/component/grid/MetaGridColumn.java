/*
 * Metadata of one grid column: width, sortability, visibility and enable formulas with their
 * dependencies, column and tree kinds, key, plain and formula captions, two flags, and an optional
 * nested column collection and column expand. While a column is read, createChildMetaObject
 * creates the collection or the expand when its tag appears and returns it to be filled;
 * getChildMetaObjects hands both back, collection first. clone copies every field and clones the
 * two nested objects. As a grid column object it reports the Column type, and getAll adds only
 * this column without descending into sub-columns.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.ColumnType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.TreeType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaColumnExpand;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A grid column. A column with a column collection is a header over its sub-columns; a leaf column
 * matches one cell of each row. A column expand makes one column out of many at run time.
 */
public class MetaGridColumn extends KeyPairMetaObject implements IMetaGridColumnObject {
    public static final String TAG_NAME = "GridColumn";

    /**
     * Null until set; clone copies this reference, so a column and its copy share the same DefSize
     * object.
     */
    private DefSize width = null;
    private boolean sortable = false;
    private String visible = "";
    private String enable = "";
    private String enableDependency = "";
    private String visibleDependency = "";
    /**
     * Both kind defaults are computed per instance by parsing the names "Fix" and "None".
     */
    private int columnType = ColumnType.parse("Fix");
    private String key = "";
    private String caption = "";
    private String formulaCaption = "";
    private int treeType = TreeType.parse("None");
    private boolean autoCaption = false;
    /**
     * This boolean is separate from columnExpand: isExpand reads it, while isColumnExpand tests
     * whether an expand object is present.
     */
    private boolean expand = false;

    public DefSize getWidth() {
        return this.width;
    }

    public void setWidth(DefSize width) {
        this.width = width;
    }

    public boolean getSortable() {
        return this.sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public String getVisible() {
        return this.visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getEnable() {
        return this.enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getEnableDependency() {
        return this.enableDependency;
    }

    public void setEnableDependency(String enableDependency) {
        this.enableDependency = enableDependency;
    }

    public String getVisibleDependency() {
        return this.visibleDependency;
    }

    public void setVisibleDependency(String visibleDependency) {
        this.visibleDependency = visibleDependency;
    }

    public int getColumnType() {
        return this.columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFormulaCaption() {
        return this.formulaCaption;
    }

    public void setFormulaCaption(String formulaCaption) {
        this.formulaCaption = formulaCaption;
    }

    public int getTreeType() {
        return this.treeType;
    }

    public void setTreeType(int treeType) {
        this.treeType = treeType;
    }

    public boolean isAutoCaption() {
        return this.autoCaption;
    }

    public void setAutoCaption(boolean autoCaption) {
        this.autoCaption = autoCaption;
    }

    public boolean isExpand() {
        return this.expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }


    /**
     * Null on a leaf column until a GridColumnCollection tag is read or setColumnCollection is
     * called.
     */
    private MetaGridColumnCollection columnCollection = null;

    private MetaColumnExpand columnExpand = null;

    public MetaGridColumnCollection getColumnCollection() {
        return this.columnCollection;
    }

    public void setColumnCollection(MetaGridColumnCollection columnCollection) {
        this.columnCollection = columnCollection;
    }

    public MetaColumnExpand getColumnExpand() {
        return this.columnExpand;
    }

    public void setColumnExpand(MetaColumnExpand columnExpand) {
        this.columnExpand = columnExpand;
    }

    /**
     * True only when a column expand object is present, whatever the expand flag says.
     */
    public boolean isColumnExpand() {
        return this.columnExpand != null;
    }

    @Override
    public int getObjectType() {
        return Column;
    }

    @Override
    public void getAll(int level, ArrayList<IMetaGridColumnObject> list) {
        // Adds this column only and ignores level; a header's sub-columns in columnCollection are
        // not added by this call.
        list.add(this);
    }

    @Override
    public void printDebugInfo(int level) {
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Each matching tag creates a new object and overwrites the field, so a repeated tag
        // replaces the earlier one.
        if (MetaGridColumnCollection.TAG_NAME.equals(tagName)) {
            this.columnCollection = new MetaGridColumnCollection();
            return this.columnCollection;
        } else if (MetaColumnExpand.TAG_NAME.equals(tagName)) {
            this.columnExpand = new MetaColumnExpand();
            return this.columnExpand;
        }
        // Any other tag name yields null.
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        addAll(children, this.columnCollection, this.columnExpand);
    }

    @Override
    public MetaGridColumn clone() {
        // Built through newInstance, so only the fields set below reach the copy; a field added to
        // this class must be copied here too.
        MetaGridColumn copy = newInstance();
        copy.setWidth(this.width);
        copy.setSortable(this.sortable);
        copy.setVisible(this.visible);
        copy.setEnable(this.enable);
        copy.setEnableDependency(this.enableDependency);
        copy.setVisibleDependency(this.visibleDependency);
        copy.setColumnType(this.columnType);
        copy.setKey(this.key);
        copy.setCaption(this.caption);
        copy.setFormulaCaption(this.formulaCaption);
        copy.setTreeType(this.treeType);
        copy.setAutoCaption(this.autoCaption);
        copy.setExpand(this.expand);
        // The nested collection and expand are cloned rather than shared, and a null one stays
        // null in the copy.
        copy.setColumnCollection(this.columnCollection == null ? null : this.columnCollection.clone());
        copy.setColumnExpand(this.columnExpand == null ? null : this.columnExpand.clone());
        return copy;
    }


    @Override
    public MetaGridColumn newInstance() {
        return new MetaGridColumn();
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
