/*
 * Holds the parameter table, a keyed collection of MetaParaGroup objects built from ParaGroup
 * child tags. It reports no child objects of its own and uses the inherited clone.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaParaTable extends GenericKeyCollection<MetaParaGroup> {
	public static final String TAG_NAME = "ParaTable";

	@Override
	public void getChildMetaObjects(LinkedList<Object> objects) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Each ParaGroup is pre-processed before it is added. Other tags
		// return null.
		if (MetaParaGroup.TAG_NAME.equals(tagName)) {
			MetaParaGroup metaParaGroup = new MetaParaGroup();
			child = metaParaGroup;
			metaParaGroup.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(metaParaGroup);
		}
		return child;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaParaTable();
	}
}
