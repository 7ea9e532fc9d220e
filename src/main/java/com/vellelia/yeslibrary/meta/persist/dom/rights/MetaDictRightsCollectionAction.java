/*
 * Handles the dictionary rights collection element; load and save leave both the node and the
 * object unchanged, so no attributes of this element are read or written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.rights.MetaDictRightsCollection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDictRightsCollectionAction extends BaseDomAction<MetaDictRightsCollection> {
	@Override
	public void load(Document doc, Element node, MetaDictRightsCollection object, int version) {

	}

	@Override
	public void save(Document doc, Element node, MetaDictRightsCollection object, int version) {

	}
}
