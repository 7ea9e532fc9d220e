/*
 * Base for DOM actions: process dispatches on the save flag, first copying attributes generically
 * and then calling the subclass's save or load for the tag-specific work.
 */
package com.vellelia.yeslibrary.meta.persist.dom;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;

import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public abstract class BaseDomAction<T extends AbstractMetaObject> implements IMetaAction<T> {

	@Override
	public void process(Object doc, Object node, T metaObject, Object isSave, int runType) {
		// isSave must be a non-null Boolean; a null value fails when unboxed.
		if ((Boolean) isSave) {
			preSave((Document) doc, (Element) node, metaObject, runType);
			save((Document) doc, (Element) node, metaObject, runType);
		} else {
			preLoad((Document) doc, (Element) node, metaObject, runType);
			load((Document) doc, (Element) node, metaObject, runType);
		}
	}

	private void preSave(Document doc, Element node, T metaObject, int runType) {
		// Generic attribute copying happens only for run type 2; for any other value only the
		// subclass method runs.
		if (runType != 2) {
			return;
		}
		Iterator<Map.Entry<String, String>> it = metaObject.attIterator();

		while (it.hasNext()) {
			Map.Entry<String, String> att = it.next();
			node.setAttribute(att.getKey(), att.getValue());
		}

	}

	private void preLoad(Document doc, Element node, T metaObject, int runType) {
		// Mirror of preSave: every DOM attribute on the element is added to the meta object before
		// load runs.
		if (runType != 2) {
			return;
		}
		NamedNodeMap attrs = node.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			metaObject.addAttribute(a.getName(), a.getValue());
		}

	}

	public abstract void save(Document doc, Element node, T metaObject, int runType);

	public abstract void load(Document doc, Element node, T metaObject, int runType);

}
