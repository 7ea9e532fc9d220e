/*
 * Base for a timer task's schedule. Like the action base it is a leaf, so any nested tag under a
 * period yields null and no child is created.
 */
package com.vellelia.yeslibrary.meta.timer.period;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public abstract class Period extends AbstractMetaObject {

	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}
}
