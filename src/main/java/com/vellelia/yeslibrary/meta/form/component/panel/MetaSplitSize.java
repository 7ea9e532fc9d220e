/*
 * Holds one size value read from a SplitSize tag, which MetaSplitPanel pairs with the component at
 * the same index. It has no children: getChildMetaObjects adds nothing, and createChildMetaObject
 * returns null for any tag.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSplitSize extends AbstractMetaObject {

	private DefSize size;

	public static final String TAG_NAME = "SplitSize";

	public MetaSplitSize() {
		this.size = null;
	}

	public void setSize(DefSize size) {
		this.size = size;
	}

	public DefSize getSize() {
		return this.size;
	}

	/**
	 * The copy is a new object but refers to the same DefSize instance as this one.
	 */
	public MetaSplitSize clone() {
		MetaSplitSize obj = new MetaSplitSize();
		obj.setSize(this.size);
		return obj;
	}
	
	public MetaSplitSize newInstance() {
		return new MetaSplitSize();
	}

	public void getChildMetaObjects(LinkedList<Object> objs) {
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
