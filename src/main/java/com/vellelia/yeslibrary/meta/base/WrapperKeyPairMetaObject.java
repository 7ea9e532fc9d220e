/*
 * Keyed metadata object that wraps another metadata object, kept in inner for subclasses.
 */
package com.vellelia.yeslibrary.meta.base;

public abstract class WrapperKeyPairMetaObject<T extends AbstractMetaObject> extends KeyPairMetaObject {

	protected T inner = null;

	public WrapperKeyPairMetaObject(T inner) {
		this.inner = inner;
	}
}
