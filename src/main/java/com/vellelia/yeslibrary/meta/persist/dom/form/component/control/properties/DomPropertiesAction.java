/*
 * Adapts the untyped load and save entry points inherited from BaseDomAction to a typed pair of
 * abstract methods, so each concrete action reads and writes one properties type between an XML
 * Element and that object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class DomPropertiesAction<T extends AbstractMetaObject> extends BaseDomAction<AbstractMetaObject> {

	@SuppressWarnings("unchecked")
	@Override
	public void load(Document document, Element node, AbstractMetaObject obj, int version) {
		// The cast is unchecked, so a mismatched object is only caught, as a ClassCastException,
		// once the subclass's typed loadImpl is entered.
		loadImpl(document, node, (T) obj, version);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void save(Document document, Element node, AbstractMetaObject obj, int version) {
		saveImpl(document, node, (T) obj, version);
	}

	public abstract void loadImpl(Document document, Element node, T obj, int version);

	public abstract void saveImpl(Document document, Element node, T obj, int version);
}
