/*
 * Holds one row of a report grid: an ordered, keyless collection of cells plus row-level settings
 * such as height, type, back color, table key, line-break flag and grouping key and level. During
 * loading, createChildMetaObject builds a cell for each child tag named Cell, preprocesses it and
 * appends it, so cells keep document order. clone starts from the collection's own copy and then
 * carries the row-level settings across.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportGridRow extends GenericNoKeyCollection<MetaReportGridCell> {
	public final static String TAG_NAME = "Row";
	
	private int height = 0;
	private int type = -1;
	private String backColor = "";
	private String tableKey = "";
	private boolean lineBreak = false;
	private String groupKey = "";
	/**
	 * Starts at -1, like type, so an unset level can be told apart from level 0.
	 */
	private int groupLevel = -1;

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject item = null;
		// The tag match ignores case, so "cell" or "CELL" also create a cell; any other tag
		// returns null and adds nothing to the row.
		if(tagName.equalsIgnoreCase("Cell")){
			item = new MetaReportGridCell();
		}
		if(item != null) { 
			// The cell is preprocessed with the same env, document, node, flag and run type before
			// it is appended, so it joins the row only after that call returns without throwing.
			item.preProcessMetaObject(env, doc, node, flag, runType);
			add((MetaReportGridCell)item);
		}
		return item;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getBackColor() {
		return backColor;
	}

	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getTableKey() {
		return tableKey;
	}
	
	public void setLineBreak(boolean lineBreak) {
		this.lineBreak = lineBreak;
	}
	
	public boolean isLineBreak() {
		return lineBreak;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupLevel(int groupLevel) {
		this.groupLevel = groupLevel;
	}

	public int getGroupLevel() {
		return groupLevel;
	}
	
	/**
	 * Adds nothing to result, so walks that collect children through this method do not reach the
	 * cells.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {		
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportGridRow();
	}

	@Override
	public AbstractMetaObject clone() {
		// Starts from the collection's clone and then copies each row setting; the strings are
		// shared, and as immutable Java strings they cannot change under either copy.
		MetaReportGridRow newObj = (MetaReportGridRow)super.clone();
		newObj.setHeight(this.height);
		newObj.setType(this.type);
		newObj.setBackColor(this.backColor);
		newObj.setTableKey(this.tableKey);
		newObj.setLineBreak(this.lineBreak);
		newObj.setGroupKey(this.groupKey);
		newObj.setGroupLevel(this.groupLevel);
		return newObj;
	}
}
