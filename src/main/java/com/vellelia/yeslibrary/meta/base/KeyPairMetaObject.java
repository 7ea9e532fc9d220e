/*
 * Base for metadata objects identified by a string key: they sort by key ignoring case and always
 * request preloading.
 */
package com.vellelia.yeslibrary.meta.base;

public abstract class KeyPairMetaObject extends AbstractMetaObject implements Comparable<KeyPairMetaObject> {

	@Override
	public int compareTo(KeyPairMetaObject o) {
		return this.getKey().compareToIgnoreCase(o.getKey());
	}

	public abstract String getKey();

	@Override
	public boolean needPreLoad() {
		return true;
	}
}
