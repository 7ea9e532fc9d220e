/*
 * Keyed collection of BPM metadata elements that builds its children while metadata is parsed. The
 * subclass maps a tag name to a new element, which is preprocessed from the node and then added.
 */
package com.vellelia.yeslibrary.meta.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public abstract class AbstractBPMCollection<T extends KeyPairMetaObject> extends GenericKeyCollection<T> {

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		T element = createChildMetaElement(tagName);
		// A null element means the subclass does not handle this tag; null is returned and the
		// collection is left unchanged.
		if (element != null) {
			element.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(element);
		}
		return element;
	}

	protected abstract T createChildMetaElement(String nTagName);

}
