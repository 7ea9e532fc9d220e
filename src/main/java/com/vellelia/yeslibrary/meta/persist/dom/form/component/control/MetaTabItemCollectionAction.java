/*
 * Both load and save are empty, so this action neither reads from nor writes to the element, and
 * the tab item collection passed in is left untouched.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTabItemCollectionAction extends BaseDomAction<MetaTabItemCollection> {

	@Override
	public void load(Document dom, Element target, MetaTabItemCollection items, int version) {
	}

	@Override
	public void save(Document dom, Element target, MetaTabItemCollection items, int version) {
	}

}
