/*
 * Stores two string settings, visible and enable, for a ComponentSetting element; both start null
 * and stay null unless set. clone copies the two values into a fresh instance, and the element
 * accepts no children.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaComponentSetting extends AbstractMetaObject {
	public static final String TAG_NAME = "ComponentSetting";

	/**
	 * Kept as text and not parsed here; the default is null.
	 */
	private String visible = null;

	private String enable = null;

	public void setVisible(String inValue) {
		this.visible = inValue;
	}

	public String getVisible() {
		return this.visible;
	}

	public void setEnable(String inValue) {
		this.enable = inValue;
	}

	public String getEnable() {
		return this.enable;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaComponentSetting mcs = new MetaComponentSetting();
		mcs.setVisible(this.visible);
		mcs.setEnable(this.enable);
		return mcs;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaComponentSetting();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		// Returns null for every tag, so no child element is created under this one.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> inChildren) {

	}

}
