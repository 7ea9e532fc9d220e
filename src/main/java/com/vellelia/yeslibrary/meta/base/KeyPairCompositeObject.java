package com.vellelia.yeslibrary.meta.base;

/**
 * A keyed node of a composite tree (an operation or a project item, or a group of them).
 * getObjectType tells a single object from a group. Its parent stores it under its key, so it is
 * loaded ahead (needPreLoad).
 */
public abstract class KeyPairCompositeObject extends AbstractMetaObject {

	@Override
	public abstract String getKey();

	public abstract int getObjectType();

	@Override
	public boolean needPreLoad() {
		return true;
	}
}
