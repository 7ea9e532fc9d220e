package com.vellelia.yeslibrary.meta.bpm.process.perm;

import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;

/**
 * Base of the permission items. An item names one field or operation by its key; the collection
 * it sits in says which permission it grants.
 */
public abstract class MetaItem extends KeyPairMetaObject {

	private String key = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
