/*
 * Base for timer actions: it holds no child objects and builds none. Each subclass reports its
 * kind through getType using the codes below.
 */
package com.vellelia.yeslibrary.meta.timer.action;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public abstract class MetaAbstractAction extends AbstractMetaObject {

	/**
	 * TimerMidFormula returns Formula (1) and TimerSeDevClass returns SeDev (2).
	 */
	public static final int Formula = 1;
	public static final int SeDev = 2;
	public static final int WorkitemCommit = 3;

	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
		
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	public abstract int getType();
}
