/*
 * Properties action for a state list whose loadImpl and saveImpl are both empty, so no attribute
 * of the element is read or written for these properties.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaStateListProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStateListPropertiesAction extends DomPropertiesAction<MetaStateListProperties> {

	@Override
	public void loadImpl(Document doc, Element nodeEle, MetaStateListProperties properties, int version) {
	}

	@Override
	public void saveImpl(Document doc, Element nodeEle, MetaStateListProperties properties, int version) {
	}
}
