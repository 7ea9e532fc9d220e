/*
 * Describes how a cell value is formatted: a data type code from ExcelFormatDataType, an item key,
 * field keys, a format string and an optional list of ListItem value/text pairs.
 * createChildMetaObject builds and preprocesses each ListItem child and appends it in the order
 * met. clone rebuilds the list with cloned items.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MetaExcelFormat extends AbstractMetaObject {
	public static final String TAG_NAME = "Format";

	/**
	 * Defaults to Dict (1), not Text (0).
	 */
	private int DataType = ExcelFormatDataType.Dict;
	private String itemKey = "";
	private String fieldKeys = "";
	private String formatString = "";

	/**
	 * Stays null until the first ListItem tag, so getListItems returns null, not an empty list,
	 * for a format with no items.
	 */
	private List<MetaExcelListItem> listItems = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
		if (listItems != null) {
			// Adds the list object itself as one entry, not each item separately.
			childs.add(listItems);
		}
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getItemKey() {
		return itemKey;
	}

	public void setFieldKeys(String fieldKeys) {
		this.fieldKeys = fieldKeys;
	}

	public String getFieldKeys() {
		return fieldKeys;
	}

	public int getDataType() {
		return DataType;
	}

	public void setDataType(int dataType) {
		DataType = dataType;
	}

	public String getFormatString() {
		return this.formatString;
	}

	public void setFormatString(String formatString) {
		this.formatString = formatString;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;

		if (MetaExcelListItem.TAG_NAME.equals(tagName)) {
			MetaExcelListItem metaReportListItem = new MetaExcelListItem();
			// The item is preprocessed with the same env, doc, node, flag and runType before it is
			// stored.
			metaReportListItem.preProcessMetaObject(env, doc, node, flag, runType);
			// The list is created lazily, so formats without items keep a null list. Each further
			// ListItem is appended, keeping order and any duplicates.
			if (listItems == null) {
				listItems = new ArrayList<>();
			}
			listItems.add(metaReportListItem);
			child = metaReportListItem;
		}

		return child;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaExcelFormat m = (MetaExcelFormat) this.newInstance();
		m.setItemKey(this.itemKey);
		m.setFieldKeys(this.fieldKeys);
		m.setDataType(this.DataType);
		m.setFormatString(this.formatString);
		if (this.listItems != null) {
			// A new list of cloned items keeps the copy independent. An absent list stays null
			// rather than becoming empty.
			m.listItems = new ArrayList<>();
			for (MetaExcelListItem item : this.listItems) {
				m.listItems.add((MetaExcelListItem) item.clone());
			}
		}
		return m;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExcelFormat();
	}

	public List<MetaExcelListItem> getListItems() {
		return listItems;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
