package com.vellelia.yeslibrary.meta.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Keyed collection that builds its elements from child tags through createChildMetaElement.
 */
public abstract class AbstractBPMCollection<T extends KeyPairMetaObject> extends GenericKeyCollection<T> {

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object bindingContext, Object grayContext,
			String tagname, Object attrBag, int ver) throws MetaException {
		// A null element means the tag is not handled; nothing is added, and null goes back to the
		// caller.
		T element = createChildMetaElement(tagname);
		if (element != null) {
			// Attributes are applied before adding, so a failure in preprocessing leaves the
			// element out of the collection.
			element.preProcessMetaObject(metaEnv, bindingContext, grayContext, attrBag, ver);
			this.add(element);
		}
		return element;
	}

	/**
	 * Return null for tag names that this collection does not hold.
	 */
	protected abstract T createChildMetaElement(String nTagName);

}
