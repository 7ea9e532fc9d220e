/*
 * Keyed collection of MetaEventItem entries, filled during parsing whenever createChildMetaObject
 * sees an EventItem tag. Each new item is preprocessed before it is added, so it is already
 * populated when it enters the collection.
 */
package com.vellelia.yeslibrary.meta.bpm.process.event;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEventCollection extends GenericKeyCollection<MetaEventItem> {

	public static final String TAG_NAME = "EventCollection";

	public MetaEventCollection() {
	}

	@Override
	public MetaEventCollection newInstance() {
		return new MetaEventCollection();
	}

	@Override
	public MetaEventCollection clone() {
		return (MetaEventCollection)super.clone();
	}

	@Override
	public void getChildMetaObjects(LinkedList<java.lang.Object> metaObjectList) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaEventItem obj = null;
		// The match ignores case, so eventitem also creates an item, while any other tag returns
		// null and adds nothing.
		if (tagName.equalsIgnoreCase("EventItem")) {
			obj = new MetaEventItem();
			obj.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(obj);
		}
		return obj;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
