/*
 * Keeps a keyed collection of MetaQuery entries. Each "Query" child node becomes a preprocessed
 * MetaQuery that is added here. doPostProcess runs the inherited step first, then each query's own
 * doPostProcess, which reaches that query's parameter collection.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaQueryCollection extends GenericKeyCollection<MetaQuery> {
	public static final String TAG_NAME = "QueryCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject ao = null;
		if (MetaQuery.TAG_NAME.equals(tagName)) {
			MetaQuery f = new MetaQuery();
			f.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(f);
			ao = f;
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
		return new MetaQueryCollection();
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);

		// Runs after the inherited step, in iteration order, with the same flag and callback for
		// every query.
		for (MetaQuery query : this) {
			query.doPostProcess(flag, callback);
		}
	}
}
