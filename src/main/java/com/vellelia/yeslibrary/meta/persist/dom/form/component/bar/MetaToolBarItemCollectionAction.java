/*
 * Gives tool bar item collections a DOM action with empty load and save. Unlike the menu item
 * collection action, it carries no Key or Caption attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaToolBarItemCollectionAction extends BaseDomAction<MetaToolBarItemCollection> {

	public MetaToolBarItemCollectionAction() {
	}

	@Override
	public void load(Document doc, Element ele, MetaToolBarItemCollection obj, int formatVersion) {
	}

	@Override
	public void save(Document doc, Element ele, MetaToolBarItemCollection obj, int formatVersion) {
	}

}
