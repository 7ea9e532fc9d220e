/*
 * Gives participator meta objects a shared base with no child elements: createChildMetaObject
 * returns null for every tag, getChildMetaObjects adds nothing, and the remaining members are left
 * to subclasses.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public abstract class Participator extends AbstractMetaObject {

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
		
	}

}
