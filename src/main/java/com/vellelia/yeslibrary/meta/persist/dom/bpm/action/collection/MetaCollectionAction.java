/*
 * Base action for collection elements. Its process method is final and empty, so every subclass
 * inherits a no-op and cannot replace it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;

/**
 * 集合元素本身没有需要读写的属性
 */
public class MetaCollectionAction implements IMetaAction<AbstractMetaObject> {
	@Override
	public final void process(Object domDocument, Object domEle, AbstractMetaObject object, Object sourceObject, int version) {
	}
}
