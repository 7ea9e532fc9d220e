/*
 * A single keyed entry for the search-cluster collection, tagged ElasticSearchDict. Its only state
 * is the key it reports through getKey, which is an empty string until setKey runs.
 */
package com.vellelia.yeslibrary.meta.search;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaElasticSearchDict extends KeyPairMetaObject {
	public static final String TAG_NAME = "ElasticSearchDict";

	private String key = "";

	public void setKey(String s) {
		this.key = s;
	}

	@Override
	public String getKey() {
		return this.key;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		// Returns null for every tag, so a dict entry takes no child elements.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}
}
