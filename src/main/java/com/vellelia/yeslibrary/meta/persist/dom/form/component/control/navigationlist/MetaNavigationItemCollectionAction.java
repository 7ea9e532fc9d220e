/*
 * Both methods have empty bodies, so this action neither reads nor writes any attribute of a
 * navigation item collection element and leaves the MetaNavigationItemCollection unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist;

import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationItemCollectionAction extends BaseDomAction<MetaNavigationItemCollection> {

	public void load(Document document, Element node, MetaNavigationItemCollection meta, int readStatus) {
	}

	public void save(Document document, Element node, MetaNavigationItemCollection meta, int writeStatus) {
	}

}
