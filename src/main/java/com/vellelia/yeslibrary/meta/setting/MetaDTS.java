/*
 * Collects MetaDTSProvider entries under the DTS tag and keeps the key of the default provider as
 * a string, empty until set. During parsing, each DTSProvider child tag becomes a new provider
 * that is preprocessed and then added.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDTS extends GenericKeyCollection<MetaDTSProvider> {
	public static final String TAG_NAME = "DTS";

	private String defaultProvider = "";

	public MetaDTS() {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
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

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// Exact, case-sensitive match on the provider tag; other tags return null without touching
		// the collection.
		if (MetaDTSProvider.TAG_NAME.equals(tagName)) {
			obj = new MetaDTSProvider();
			obj.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaDTSProvider) obj);
		}
		return obj;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> stream) {
	}
}
