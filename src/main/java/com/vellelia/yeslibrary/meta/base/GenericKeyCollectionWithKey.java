package com.vellelia.yeslibrary.meta.base;

/**
 * A GenericKeyCollection that has a key of its own, so that it can be stored under that key
 * in a keyed collection. It is therefore loaded ahead (needPreLoad), to have its key when its
 * parent adds it.
 */
public abstract class GenericKeyCollectionWithKey<T extends AbstractMetaObject> extends GenericKeyCollection<T> {

	protected String key = "";

	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public boolean needPreLoad() {
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public AbstractMetaObject clone() {
		GenericKeyCollectionWithKey<T> collection = (GenericKeyCollectionWithKey<T>) super.clone();
		collection.setKey(this.key);
		return collection;
	}
}
