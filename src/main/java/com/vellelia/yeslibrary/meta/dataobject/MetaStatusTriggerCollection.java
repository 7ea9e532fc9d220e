/*
 * Ordered list of MetaStatusTrigger entries, built from the StatusTrigger child tags of a
 * StatusTriggerCollection element.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaStatusTriggerCollection extends GenericNoKeyCollection<MetaStatusTrigger> {

	public static final String TAG_NAME = "StatusTriggerCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject newMetaObject = null;
		// The new trigger is appended at once and returned without a preProcessMetaObject call,
		// unlike the other collections here. Any other tag returns null and adds nothing.
		if ("StatusTrigger".equals(tagName)) {
			newMetaObject = new MetaStatusTrigger();
			MetaStatusTrigger statusTrigger = (MetaStatusTrigger)newMetaObject;
			add(statusTrigger);
		} 
		return newMetaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaStatusTriggerCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList child) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
