/*
 * A keyed collection of IO object entries, read from the Persist tag, with a default provider
 * string that starts empty. Each matching child tag becomes a MetaIOObject. That object is
 * preprocessed from its node and then added to this collection.
 */
package com.vellelia.yeslibrary.meta.iosetting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaPersist extends GenericKeyCollection<MetaIOObject> {

	public static final String TAG_NAME = "Persist";

	private String defaultProvider = "";
	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	/**
	 * Matches "IOObject" case-sensitively. The new object is preprocessed before add, so it is
	 * already set up when it enters the collection. Any other tag is ignored and returns null, and
	 * nothing is added.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		if (MetaIOObject.TAG_NAME.equals(tagName)) {
			metaObject = new MetaIOObject();
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaIOObject)metaObject);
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

	public String getDefaultProvider() {
		return defaultProvider;
	}

	public void setDefaultProvider(String defaultProvider) {
		this.defaultProvider = defaultProvider;
	}
}
