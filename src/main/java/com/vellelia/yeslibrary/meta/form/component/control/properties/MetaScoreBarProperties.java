/*
 * Holds the settings of a score bar: how many marks it shows, the icons for an unselected and a
 * selected mark, and whether half marks are allowed. The defaults are five marks, empty icon
 * strings and half marks on. clone copies all four values onto a new default instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaScoreBarProperties extends AbstractMetaObject {
	/**
	 * Defaults to 5; setCount stores any int, including zero or a negative value.
	 */
	private int count;
	private String icon;
	private String selectIcon;
	private boolean supportHalf;

	public MetaScoreBarProperties() {
		this.count = 5;
		// The icons start as empty strings rather than null, so the getters return non-null until
		// a setter stores null.
		this.icon = "";
		this.selectIcon = "";
		this.supportHalf = true;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int value) {
		this.count = value;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String value) {
		this.icon = value;
	}

	public String getSelectIcon() {
		return this.selectIcon;
	}

	public void setSelectIcon(String value) {
		this.selectIcon = value;
	}

	public boolean isSupportHalf() {
		return this.supportHalf;
	}

	public void setSupportHalf(boolean value) {
		this.supportHalf = value;
	}

	@Override
	public MetaScoreBarProperties clone() {
		MetaScoreBarProperties srcObj = this;
		MetaScoreBarProperties newObj = this.newInstance();
		newObj.setCount(srcObj.count);
		newObj.setIcon(srcObj.icon);
		newObj.setSelectIcon(srcObj.selectIcon);
		newObj.setSupportHalf(srcObj.supportHalf);
		return newObj;
	}

	@Override
	public MetaScoreBarProperties newInstance() {
		return new MetaScoreBarProperties();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}

	@Override
	public String getTagName() {
		return null;
	}

	/**
	 * Returns null for every tag, so no nested elements are read under these properties.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

}
