/*
 * Keyed collection of MetaDataHook entries, built during parsing. Each child tag passed to
 * createChildMetaObject that matches DataHook becomes a new entry, which is preprocessed with the
 * same parsing arguments and then added.
 */
package com.vellelia.yeslibrary.meta.bpm.process.datahook;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataHookCollection extends GenericKeyCollection<MetaDataHook> {

	public static final String TAG_NAME = "DataHookCollection";

	public MetaDataHookCollection() {
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public MetaDataHookCollection clone() {
		return (MetaDataHookCollection)super.clone();
	}

	@Override
	public MetaDataHookCollection newInstance() {
		return new MetaDataHookCollection();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		MetaDataHook metaDataHook = null;
		// The match is case-sensitive, and because equals is called on the constant, a null
		// tagName gives false and returns null instead of throwing.
		if (MetaDataHook.TAG_NAME.equals(tagName)) {
			metaDataHook = new MetaDataHook();
			metaDataHook.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(metaDataHook);
		}
		return metaDataHook;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
