/*
 * Describes the look of list view rows (separator style, color and offset, top margin, and select,
 * highlight and back colors) plus an optional row-action collection. The collection is the only
 * child object. A RowActionCollection tag, matched case-insensitively, replaces it, and
 * getChildMetaObjects reports it. clone clones it and copies every other field as is.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 名称：MetaListViewRow(ListView行)
 */
public class MetaListViewRow extends AbstractMetaObject {

	public final static String TAG_NAME = "ListViewRow";

	/**
	 * Null until a RowActionCollection tag is read or the setter is called.
	 */
	private MetaRowActionCollection actionCollection;

	private String separatorStyle = "";

	private String separatorColor = "";

	/**
	 * Null means no offset was given; the string settings default to empty.
	 */
	private DefSize separatorOffset = null;

	private String topMargin = "";

	private String selectColor = "";

	private String highlightColor = "";

	private String backColor = "";

	public String getSeparatorStyle() {
		return separatorStyle;
	}

	public void setSeparatorStyle(String separatorStyle) {
		this.separatorStyle = separatorStyle;
	}

	public String getSeparatorColor() {
		return separatorColor;
	}

	public void setSeparatorColor(String separatorColor) {
		this.separatorColor = separatorColor;
	}

	public DefSize getSeparatorOffset() {
		return separatorOffset;
	}

	public void setSeparatorOffset(DefSize separatorOffset) {
		this.separatorOffset = separatorOffset;
	}

	public String getTopMargin() {
		return topMargin;
	}

	public void setTopMargin(String topMargin) {
		this.topMargin = topMargin;
	}

	public String getSelectColor() {
		return selectColor;
	}

	public void setSelectColor(String selectColor) {
		this.selectColor = selectColor;
	}

	public String getHighlightColor() {
		return highlightColor;
	}

	public void setHighlightColor(String highlightColor) {
		this.highlightColor = highlightColor;
	}

	public String getBackColor() {
		return backColor;
	}

	public void setBackColor(String color) {
		this.backColor = color;
	}

	public MetaRowActionCollection getActionCollection() {
		return actionCollection;
	}

	public void setActionCollection(MetaRowActionCollection collection) {
		this.actionCollection = collection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childObjects) {
		// The array holds null when no action collection exists.
		addAll(childObjects, new AbstractMetaObject[]{this.actionCollection});
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject metaObj = null;
		// A repeated tag discards the previous collection; any other tag returns null.
		if (tagName.equalsIgnoreCase("RowActionCollection")) {
			this.actionCollection = new MetaRowActionCollection();
			metaObj = this.actionCollection;
		}

		return metaObj;
	}

	public MetaListViewRow clone() {
		// The copy is built with new rather than super.clone(), so only the fields set below reach
		// it; separatorOffset is shared, not cloned.
		MetaListViewRow row = new MetaListViewRow();
		row.setSeparatorColor(this.separatorColor);
		row.setSeparatorStyle(this.separatorStyle);
		row.setSeparatorOffset(this.separatorOffset);
		row.setTopMargin(this.topMargin);
		row.setSelectColor(this.selectColor);
		row.setHighlightColor(this.highlightColor);
		row.setBackColor(this.backColor);
		row.setActionCollection((this.actionCollection == null) ? null : this.actionCollection.clone());
		return row;
	}

	@Override
	public MetaListViewRow newInstance() {
		return new MetaListViewRow();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
