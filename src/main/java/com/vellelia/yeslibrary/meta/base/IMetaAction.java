package com.vellelia.yeslibrary.meta.base;

/**
 * Moves one meta object to or from its persisted form. For the DOM format, doc is the
 * org.w3c.dom.Document, node the Element of the object, isSave a Boolean that selects saving
 * (true) or loading (false), and runType the load mode of the caller.
 */
public interface IMetaAction<T> {

	void process(Object doc, Object node, T metaObject, Object isSave, int runType);

}
