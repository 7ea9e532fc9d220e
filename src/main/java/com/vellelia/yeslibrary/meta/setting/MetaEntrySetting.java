/*
 * Stores a single integer style setting for the Entry tag and takes no children.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEntrySetting extends AbstractMetaObject {
	public static final String TAG_NAME = "Entry";

	/**
	 * Defaults to 2 when no style is set; setStyle accepts any int without a range check.
	 */
	private int style = 2;

	public void setStyle(int style) {
		this.style = style;
	}

	public int getStyle() {
		return style;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> stream) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}
}
