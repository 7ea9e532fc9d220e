package com.vellelia.yeslibrary.meta.base;

/**
 * A node of a tree whose branches (GenericCompositeCollection) and leaves are kept in one list.
 * getCompositeType tells the kinds apart; each tree defines its own values.
 */
public abstract class AbstractCompositeObject extends AbstractMetaObject {

	public abstract int getCompositeType();

}
