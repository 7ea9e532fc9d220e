/*
 * Describes how a value is formatted: a data type code, a transformer, a format string, item and
 * field keys, and an optional list of MetaReportListItem entries. The list stays null until
 * createChildMetaObject meets the first "ListItem" tag, which preprocesses the new item and
 * appends it in document order. getChildMetaObjects and clone both treat a null list as absent, so
 * a format with no items keeps null in the copy too.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MetaReportFormat extends AbstractMetaObject {
	public static final String TAG_NAME = "Format";
	private int dataType = 0;
	private String transformer = "";
	private String formatString = "";
	private String itemKey = "";
	private String fieldKeys = "";
	/**
	 * Null means no items were read or set; a non-null list set from outside may still be empty.
	 */
	private List<MetaReportListItem> listItems = null;

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getDataType() {
		return this.dataType;
	}

	public void setTransformer(String transformer) {
		this.transformer = transformer;
	}

	public String getTransformer() {
		return this.transformer;
	}

	public void setFormatString(String formatString) {
		this.formatString = formatString;
	}

	public String getFormatString() {
		return this.formatString;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getItemKey() {
		return this.itemKey;
	}

	public void setFieldKeys(String fieldKeys) {
		this.fieldKeys = fieldKeys;
	}

	public String getFieldKeys() {
		return this.fieldKeys;
	}

	/**
	 * Stores the given list itself, and getListItems returns that same list, so changes through
	 * either reference show in this format.
	 */
	public void setListItems(List<MetaReportListItem> listItems) {
		this.listItems = listItems;
	}

	public List<MetaReportListItem> getListItems() {
		return this.listItems;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		if (this.listItems != null) {
			// Adds the whole list as one entry in objs, not each item separately.
			objs.add(this.listItems);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;

		// The item is preprocessed before the list is created or appended to, so a MetaException
		// there leaves listItems as it was, including null. Other tags return null.
		if ("ListItem".equals(tagName)) {
			metaObject = new MetaReportListItem();
			metaObject.preProcessMetaObject(env,doc,node, flag, runType);
			if (this.listItems == null) {
				this.listItems = new ArrayList<MetaReportListItem>();
			}
			this.listItems.add((MetaReportListItem) metaObject);
		}

		return metaObject;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaReportFormat format = (MetaReportFormat) this.newInstance();
		format.setDataType(this.dataType);
		format.setTransformer(this.transformer);
		format.setFormatString(this.formatString);
		format.setItemKey(this.itemKey);
		format.setFieldKeys(this.fieldKeys);
		// Builds a new list holding each item's clone in the same order. For example, two items
		// give a new two-element list, so adding to the copy's list never alters this format's
		// list.
		if (this.listItems != null) {
			List<MetaReportListItem> listItems = new ArrayList<MetaReportListItem>();
			for (MetaReportListItem item : this.listItems) {
				listItems.add((MetaReportListItem) item.clone());
			}
			format.setListItems(listItems);
		}
		return format;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportFormat();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
