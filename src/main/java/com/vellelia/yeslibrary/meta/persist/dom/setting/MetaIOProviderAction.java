/*
 * Copies an IO provider's Key and Driver attributes onto its meta object on load and writes them
 * back on save. Unlike the attachment and DTS providers it has no ExternalConfig attribute, and
 * both fields default to an empty string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaIOProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIOProviderAction extends BaseDomAction<MetaIOProvider> {

	@Override
	public void load(Document coreDoc, Element domElement, MetaIOProvider obj, int mode) {
		
		obj.setKey(DomHelper.readAttr(domElement, "Key", ""));
		obj.setDriver(DomHelper.readAttr(domElement, "Driver", ""));

	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaIOProvider obj, int mode) {
		
		DomHelper.writeAttr(domElement, "Key", obj.getKey(), "");
		DomHelper.writeAttr(domElement, "Driver", obj.getDriver(), "");

	}

}
