/*
 * Serves as a properties object with no settings. It holds no fields, returns a null tag name,
 * builds no children and reports none.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEmptyProperties extends AbstractMetaObject {

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {

	}

	@Override
	public MetaEmptyProperties clone() {
		// With no state to copy, a fresh instance is already a complete copy.
		return this.newInstance();
	}

	@Override
	public MetaEmptyProperties newInstance() {
		return new MetaEmptyProperties();
	}
}
