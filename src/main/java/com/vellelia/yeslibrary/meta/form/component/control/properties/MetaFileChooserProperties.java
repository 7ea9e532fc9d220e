/*
 * Holds file chooser settings: a use type, whether several files may be chosen, and an extension
 * filter string. It is a leaf metadata object that creates no children. Clone copies the three
 * values onto a fresh instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaFileChooserProperties extends AbstractMetaObject {
	/**
	 * Starts as "Open", and the setter stores any string without checking it.
	 */
	private String useType = "Open";
	private boolean allowMulti = false;
	private String extFilter = "";

	public void setUseType(String useType) {
		this.useType = useType;
	}

	public String getUseType() {
		return useType;
	}

	public void setAllowMulti(boolean allowMulti) {
		this.allowMulti = allowMulti;
	}

	public boolean isAllowMulti() {
		return allowMulti;
	}

	public void setExtFilter(String extFilter) {
		this.extFilter = extFilter;
	}

	public String getExtFilter() {
		return extFilter;
	}

	@Override
	public String getTagName() {
		return null;
	}

	/**
	 * Returns null for every tag, so no nested element is read into this object.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {

	}

	@Override
	public MetaFileChooserProperties clone() {
		MetaFileChooserProperties ret = this.newInstance();
		ret.setUseType(this.useType);
		ret.setAllowMulti(this.allowMulti);
		ret.setExtFilter(this.extFilter);
		return ret;
	}

	@Override
	public MetaFileChooserProperties newInstance() {
		return new MetaFileChooserProperties();
	}
}
