/*
 * Models one grid row as a meta component that owns its cells and an optional check rule
 * collection. While the row is read, createChildMetaObject turns each GridCell tag the superclass
 * leaves unhandled into a preprocessed MetaGridCell, appended to cellArray so cell order follows
 * the document. getChildMetaObjects reports the cell list after the superclass children, and
 * doPostProcess runs the superclass pass before the check rules. As an IMetaGridRowObject it is a
 * leaf: getAll adds the row itself and no sub-objects are reported. clone gives the copy its own
 * cloned cells and check rules.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.def.SubDetailLinkType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A row of a grid: its type (fixed, group, detail, total), the table of a detail row, its cells and
 * colours. The check rules of the cell bindings are gathered here when the form is checked.
 */
public class MetaGridRow extends MetaComponent implements IMetaGridRowObject, Iterable<MetaGridCell> {
    public static final String TAG_NAME = "GridRow";

    /**
     * Defaults to the RowType code for "Detail"; linkType likewise defaults to the
     * SubDetailLinkType code for "Parent".
     */
    private int rowType = RowType.parse("Detail");
    private int rowHeight = 0;
    private String tableKey = "";
    private String groupKey = "";
    private int defaultLayer = -1;
    private int linkType = SubDetailLinkType.parse("Parent");
    private String source = "";
    private String target = "";
    private String backColor = "";
    private String formulaColor = "";
    private String groupColumnKeys = "";
    private String separatorStyle = "";
    private String separatorColor = "";
    /**
     * Null until set, unlike the string fields, which start empty, so readers must handle null
     * here.
     */
    private DefSize separatorOffset = null;
    private String topMargin = "";
    private boolean showFirstMargin = false;
    private String selectColor = "";
    private String highlightColor = "";
    private boolean groupHead = false;
    private boolean groupTail = false;
    /**
     * Filled in document order by createChildMetaObject; get, size, iterator and getCellArray all
     * work on this same list.
     */
    private ArrayList<MetaGridCell> cellArray = new ArrayList<MetaGridCell>();
    /**
     * Null unless set; doPostProcess and clone both check for null before using it.
     */
    private MetaUICheckRuleCollection checkRuleCollection = null;

    public int getRowType() {
        return this.rowType;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public int getRowHeight() {
        return this.rowHeight;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    @Override
    public String getTableKey() {
        return this.tableKey;
    }

    public void setTableKey(String tableKey) {
        this.tableKey = tableKey;
    }

    public String getGroupKey() {
        return this.groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public int getDefaultLayer() {
        return this.defaultLayer;
    }

    public void setDefaultLayer(int defaultLayer) {
        this.defaultLayer = defaultLayer;
    }

    public int getLinkType() {
        return this.linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return this.target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public String getBackColor() {
        return this.backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getFormulaColor() {
        return this.formulaColor;
    }

    public void setFormulaColor(String formulaColor) {
        this.formulaColor = formulaColor;
    }

    public String getGroupColumnKeys() {
        return this.groupColumnKeys;
    }

    public void setGroupColumnKeys(String groupColumnKeys) {
        this.groupColumnKeys = groupColumnKeys;
    }

    public String getSeparatorStyle() {
        return this.separatorStyle;
    }

    public void setSeparatorStyle(String separatorStyle) {
        this.separatorStyle = separatorStyle;
    }

    public String getSeparatorColor() {
        return this.separatorColor;
    }

    public void setSeparatorColor(String separatorColor) {
        this.separatorColor = separatorColor;
    }

    public DefSize getSeparatorOffset() {
        return this.separatorOffset;
    }

    public void setSeparatorOffset(DefSize separatorOffset) {
        this.separatorOffset = separatorOffset;
    }

    public String getTopMargin() {
        return this.topMargin;
    }

    public void setTopMargin(String topMargin) {
        this.topMargin = topMargin;
    }

    public boolean isShowFirstMargin() {
        return this.showFirstMargin;
    }

    public void setShowFirstMargin(boolean showFirstMargin) {
        this.showFirstMargin = showFirstMargin;
    }

    public String getSelectColor() {
        return this.selectColor;
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    @Override
    public String getHighlightColor() {
        return this.highlightColor;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    public boolean isGroupHead() {
        return this.groupHead;
    }

    public void setGroupHead(boolean groupHead) {
        this.groupHead = groupHead;
    }

    public boolean isGroupTail() {
        return this.groupTail;
    }

    public void setGroupTail(boolean groupTail) {
        this.groupTail = groupTail;
    }

    public MetaGridCell get(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size() - 1, as ArrayList.get
        // does.
        return this.cellArray.get(index);
    }

    public int size() {
        return this.cellArray.size();
    }

    public ArrayList<MetaGridCell> getCellArray() {
        // Returns the list itself, not a copy, so changes through it alter the row; clone relies
        // on this to append the cloned cells to the copy.
        return this.cellArray;
    }

    @Override
    public Iterator<MetaGridCell> iterator() {
        return this.cellArray.iterator();
    }

    public MetaUICheckRuleCollection getCheckRuleCollection() {
        return this.checkRuleCollection;
    }

    public void setCheckRuleCollection(MetaUICheckRuleCollection checkRuleCollection) {
        this.checkRuleCollection = checkRuleCollection;
    }

    @Override
    public int getObjectType() {
        // Row marks this object as a leaf: the getAll of MetaGridRowLayer and MetaGridRowArea adds
        // it directly instead of recursing into it.
        return Row;
    }

    @Override
    public void getAll(int level, ArrayList<IMetaGridRowObject> list) {
        // Whatever level is passed, a row adds only itself.
        list.add(this);
    }

    @Override
    public int getObjectCount() {
        // A row's cells are not IMetaGridRowObjects, so it reports no sub-objects; getObject
        // returns null for any index.
        return 0;
    }

    @Override
    public IMetaGridRowObject getObject(int index) {
        return null;
    }

    @Override
    public void printDebugInfo(int level) {
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // The superclass gets the first chance at each tag; the row makes a cell only when that
        // returns null and the tag is GridCell.
        AbstractMetaObject child = super.createChildMetaObject(env, doc, element, tagName, flag, runType);
        if (child == null && MetaGridCell.TAG_NAME.equals(tagName)) {
            MetaGridCell cell = new MetaGridCell();
            // The cell is preprocessed from its element before it is stored and returned as the
            // child.
            cell.preProcessMetaObject(env, doc, element, flag, runType);
            this.cellArray.add(cell);
            child = cell;
        }
        return child;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        super.getChildMetaObjects(children);
        // The whole cell list goes in as one entry, after the superclass children.
        children.add(this.cellArray);
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Superclass post-processing runs first; the check rule collection, when present, follows
        // with the same flag and callback.
        super.doPostProcess(flag, callback);
        if (this.checkRuleCollection != null) {
            this.checkRuleCollection.doPostProcess(flag, callback);
        }
    }

    @Override
    public MetaGridRow clone() {
        // The superclass clone makes the copy, which is cast to MetaGridRow before the row's own
        // fields are set on it.
        MetaGridRow copy = (MetaGridRow) super.clone();
        copy.setRowType(this.rowType);
        copy.setRowHeight(this.rowHeight);
        copy.setTableKey(this.tableKey);
        copy.setGroupKey(this.groupKey);
        copy.setDefaultLayer(this.defaultLayer);
        copy.setLinkType(this.linkType);
        copy.setSource(this.source);
        copy.setTarget(this.target);
        copy.setBackColor(this.backColor);
        copy.setFormulaColor(this.formulaColor);
        copy.setGroupColumnKeys(this.groupColumnKeys);
        copy.setSeparatorStyle(this.separatorStyle);
        copy.setSeparatorColor(this.separatorColor);
        // Only the reference is passed, so the copy and the original share one DefSize object.
        copy.setSeparatorOffset(this.separatorOffset);
        copy.setTopMargin(this.topMargin);
        copy.setShowFirstMargin(this.showFirstMargin);
        copy.setSelectColor(this.selectColor);
        copy.setHighlightColor(this.highlightColor);
        copy.setGroupHead(this.groupHead);
        copy.setGroupTail(this.groupTail);
        for (MetaGridCell cell : this.cellArray) {
            // Each cell is cloned and appended, so the copy keeps the same cell order but holds
            // its own cell objects.
            copy.getCellArray().add(cell.clone());
        }
        // A null collection stays null; otherwise the copy gets its own clone.
        copy.setCheckRuleCollection(this.checkRuleCollection == null ? null : this.checkRuleCollection.clone());
        return copy;
    }

    @Override
    public MetaGridRow newInstance() {
        return new MetaGridRow();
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
        // The row reports ControlType.OTHER rather than a control type of its own.
        return ControlType.OTHER;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
