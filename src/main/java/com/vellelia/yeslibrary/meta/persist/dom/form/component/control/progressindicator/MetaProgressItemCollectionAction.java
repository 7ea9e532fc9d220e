/*
 * Both methods have empty bodies, so this action neither reads nor writes any attribute of a
 * progress item collection element and leaves the MetaProgressItemCollection unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.progressindicator;

import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProgressItemCollectionAction extends BaseDomAction<MetaProgressItemCollection> {

	public void load(Document document, Element node, MetaProgressItemCollection meta, int readStatus) {
	}

	public void save(Document document, Element node, MetaProgressItemCollection meta, int writeStatus) {
	}

}
