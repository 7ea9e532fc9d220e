/*
 * A keyed collection of event definitions, read from the EventDefCollection tag. Each EventDef
 * child tag is preprocessed from its node and then added. Every instance starts with a built-in
 * entry before any parsed entries arrive.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEventDefCollection extends GenericKeyCollection<MetaEventDef> {
	public static final String TAG_NAME = "EventDefCollection";

	/**
	 * Seeds the collection with a "MessageReceive" definition whose caption is empty and type is
	 * 0. This happens on every construction, including through newInstance and when MetaMobileDef
	 * creates a collection.
	 */
	public MetaEventDefCollection() {
	    MetaEventDef eventDef = new MetaEventDef();
		eventDef.setKey("MessageReceive");
		add(eventDef);
	}
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaEventDefCollection();
	}

	/**
	 * Matches "EventDef" case-sensitively; any other tag returns null and adds nothing.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		if (MetaEventDef.TAG_NAME.equals(tagName)) {
			metaObject = new MetaEventDef();
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaEventDef)metaObject);
		} 
		return metaObject;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
