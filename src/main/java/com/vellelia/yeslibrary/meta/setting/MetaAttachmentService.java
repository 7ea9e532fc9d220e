/*
 * Collects MetaAttachmentProvider entries under the AttachmentService tag and records the default
 * provider as a key string. Providers enter through createChildMetaObject while parsing, and
 * defaultProvider is an empty string until set.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaAttachmentService extends GenericKeyCollection<MetaAttachmentProvider> {
	public static final String TAG_NAME = "AttachmentService";

	private String defaultProvider = "";

	public void setDefaultProvider(String defaultProvider) {
		this.defaultProvider = defaultProvider;
	}

	public String getDefaultProvider() {
		return defaultProvider;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// Tag comparison is exact and case-sensitive, unlike the search collection; any other tag
		// leaves obj null and nothing is added.
		if (MetaAttachmentProvider.TAG_NAME.equals(tagName)) {
			obj = new MetaAttachmentProvider();
			// Preprocessing runs before add, so the entry is filled in by the time the collection
			// stores it under its key.
			obj.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaAttachmentProvider) obj);
		}
		return obj;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> stream) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
