package com.vellelia.yeslibrary.meta.base;

/**
 * Finds the action for a tag: first by the tag alone, then by the tag inside a host tag.
 */
public interface IMetaActionMap {

	IMetaAction<AbstractMetaObject> getAction(String tagName);

	IMetaAction<AbstractMetaObject> getAction(String hostTagName, String tagName);

}
