/*
 * Properties action for a switch whose loadImpl and saveImpl are both empty, so the element's
 * attributes are neither read nor written for these properties.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSwitchProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSwitchPropertiesAction extends DomPropertiesAction<MetaSwitchProperties> {

	@Override
	public void loadImpl(Document document, Element element, MetaSwitchProperties properties, int version) {
	}

	@Override
	public void saveImpl(Document document, Element element, MetaSwitchProperties properties, int version) {
	}
}
