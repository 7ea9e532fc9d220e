/*
 * Collects CustomDataItem entries in a keyed collection. Each matching child tag produces an item
 * that is pre-processed against the current node before it is added; other tags return null.
 * doPostProcess is overridden to do nothing, and clone and newInstance return this concrete type.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCustomData extends GenericKeyCollection<MetaCustomDataItem> {
	public static final String TAG_NAME = "CustomData";

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject mo = null;
		if (MetaCustomDataItem.TAG_NAME.equals(tagName)) {
			mo = new MetaCustomDataItem();
			// Pre-processing runs before add, so an item enters the keyed collection only after
			// preProcessMetaObject has run on this node. If that call throws MetaException,
			// nothing is added.
			mo.preProcessMetaObject(env, doc, node, flag, runType);
			add((MetaCustomDataItem) mo);
		}
		return mo;
	}

	@Override
	public MetaCustomData clone() {
		return (MetaCustomData) super.clone();
	}

	@Override
	public MetaCustomData newInstance() {
		return new MetaCustomData();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> inChildren) {
	}
}
