/*
 * Holds a custom cell setup: a view-factory name, its configuration string and an optional
 * MetaCellCustomData child. While metadata is read, createChildMetaObject builds that child for a
 * "CellCustomData" tag, and getChildMetaObjects reports it back when it is present. Clone copies
 * the two strings and deep-copies the child.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaCellCustomData;

import java.util.LinkedList;

public class MetaCustomProperties extends AbstractMetaObject {
	/**
	 * Stays null until a "CellCustomData" element is read or the setter is called, so every method
	 * here checks for null before using it.
	 */
	private MetaCellCustomData customData = null;
	private String cellViewFactory = "";
	private String viewFactoryConfig = "";
	
	public MetaCellCustomData getCustomData() {
		return customData;
	}

	public void setCustomData(MetaCellCustomData customData) {
		this.customData = customData;
	}

	public String getCellViewFactory() {
		return this.cellViewFactory;
	}

	public void setCellViewFactory(String cellViewFactory) {
		this.cellViewFactory = cellViewFactory;
	}

	public String getViewFactoryConfig() {
		return viewFactoryConfig;
	}

	public void setViewFactoryConfig(String viewFactoryConfig) {
		this.viewFactoryConfig = viewFactoryConfig;
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
		if (this.customData != null) {
			childList.add(this.customData);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
                                                    Object flag, int runType) throws MetaException {
		AbstractMetaObject ret = null;
		// Any other tag returns null, and a second "CellCustomData" element replaces the child
		// built earlier.
		if ("CellCustomData".equals(tagName)) {
			this.customData = new MetaCellCustomData();
			ret = this.customData;
		}
		return ret;
	}

	@Override
	public MetaCustomProperties clone() {
		MetaCustomProperties ret = this.newInstance();
		ret.setCellViewFactory(this.cellViewFactory);
		ret.setViewFactoryConfig(this.viewFactoryConfig);
		// The child is cloned so the copy does not share one MetaCellCustomData object with the
		// original.
		ret.setCustomData(this.customData == null ? null : this.customData.clone());
		return ret;
	}

	@Override
	public MetaCustomProperties newInstance() {
		return new MetaCustomProperties();
	}
}
