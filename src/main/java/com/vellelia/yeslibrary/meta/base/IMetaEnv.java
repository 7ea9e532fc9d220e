package com.vellelia.yeslibrary.meta.base;

/**
 * The environment in which a meta object tree is loaded or saved (AbstractLoad, AbstractSave).
 */
public interface IMetaEnv {

	/**
	 * Gives the node into which a child object is written, for the parent node variant. A saver
	 * creates an element for a standalone object; a loader has nothing to prepare.
	 */
	Object prepare(AbstractMetaObject metaObject, Object variant);

	IMetaAction<AbstractMetaObject> getAction(String tagName);

}
