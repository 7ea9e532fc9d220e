/*
 * Keeps a keyed collection of MetaMidProcessFlow entries, each keyed by its service. Only
 * "MidProcessFlow" children are built. Each flow is preprocessed from its node before add, and the
 * value add returns is handed back; other tags give null.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMidProcessFlowCollection extends GenericKeyCollection<MetaMidProcessFlow> {
	public static final String TAG_NAME = "MidProcessFlowCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject ao = null;
		if (MetaMidProcessFlow.TAG_NAME.equals(tagName)) {
			MetaMidProcessFlow f = new MetaMidProcessFlow();
			// Preprocessing comes first so the flow is added with its node already applied.
			f.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			ao = this.add(f);
		}
		return ao;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {

	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMidProcessFlowCollection();
	}
}
