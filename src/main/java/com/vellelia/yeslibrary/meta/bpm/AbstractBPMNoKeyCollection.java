/*
 * Unkeyed counterpart of AbstractBPMCollection. The subclass creates children from tag names, and
 * each is preprocessed from the parsed node and then appended.
 */
package com.vellelia.yeslibrary.meta.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public abstract class AbstractBPMNoKeyCollection<T extends AbstractMetaObject> extends GenericNoKeyCollection<T> {

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		T element = createChildMetaElement(tagName);
		if (element != null) {
			element.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(element);
		}
		return element;
	}

	/**
	 * Return null for tag names this collection does not hold; the caller then skips preprocessing
	 * and adding.
	 */
	protected abstract T createChildMetaElement(String nTagName);
}
