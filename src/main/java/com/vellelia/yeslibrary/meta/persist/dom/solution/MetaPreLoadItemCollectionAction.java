/*
 * Load and save are empty, so a MetaPreLoadItemCollection element carries no attributes of its own
 * through this action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaPreLoadItemCollection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPreLoadItemCollectionAction extends BaseDomAction<MetaPreLoadItemCollection> {
	
	@Override
	public void load(Document doc, Element element, MetaPreLoadItemCollection object, int flag) {
	}
	
	@Override
	public void save(Document doc, Element element, MetaPreLoadItemCollection object, int flag) {
	}
	
}
