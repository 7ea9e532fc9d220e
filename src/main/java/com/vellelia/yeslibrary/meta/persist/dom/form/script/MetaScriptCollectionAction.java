/*
 * Handles the script collection element: load and save receive the document, element, target
 * object and version, but read or write no attributes on the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.script;

import com.vellelia.yeslibrary.meta.common.MetaScriptCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaScriptCollectionAction extends BaseDomAction<MetaScriptCollection> {
	@Override
	public void load(Document domDocument, Element element, MetaScriptCollection obj, int version) {

	}

	@Override
	public void save(Document domDocument, Element element, MetaScriptCollection obj, int version) {

	}
}
