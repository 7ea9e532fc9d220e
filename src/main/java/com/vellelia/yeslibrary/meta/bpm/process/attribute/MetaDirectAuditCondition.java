/*
 * Holds the table triggers that make up a direct-audit condition, as a keyed collection filled
 * while metadata is read. A child tag matching TableTrigger, ignoring case, becomes a
 * MetaTableTrigger. The trigger is preprocessed from its node and then added. Any other tag
 * returns null.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 直接审核条件
 */
public class MetaDirectAuditCondition extends GenericKeyCollection<MetaTableTrigger> {
	public final static String TAG = "DirectAuditCondition";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		
		if (tagName.equalsIgnoreCase("TableTrigger")) {
			MetaTableTrigger trigger = new MetaTableTrigger();
			trigger.preProcessMetaObject(env, doc, node, flag, runType);
			
			this.add(trigger);
			metaObject = trigger;
		}
		
		return metaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDirectAuditCondition();
	}

	/**
	 * Adds nothing to the list, so no children are reported from this collection.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return MetaDirectAuditCondition.TAG;
	}
}
