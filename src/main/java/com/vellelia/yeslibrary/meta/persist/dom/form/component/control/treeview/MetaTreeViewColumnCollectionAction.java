/*
 * Both load and save have empty bodies, so neither the collection element's attributes nor the
 * collection object are touched by this action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview;

import com.vellelia.yeslibrary.meta.form.component.control.treeview.MetaTreeViewColumnCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTreeViewColumnCollectionAction extends BaseDomAction<MetaTreeViewColumnCollection> {

	@Override
	public void load(Document document, Element baseElm, MetaTreeViewColumnCollection obj, int option) {

	}

	@Override
	public void save(Document document, Element baseElm, MetaTreeViewColumnCollection obj, int option) {

	}
}
