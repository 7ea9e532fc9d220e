/*
 * Maps an attachment provider between its XML element and its meta object: load copies the Key,
 * Driver and ExternalConfig attributes onto the object, and save writes the same three back. Each
 * attribute falls back to an empty string when absent, and save passes that same empty string as
 * its default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaAttachmentProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAttachmentProviderAction extends BaseDomAction<MetaAttachmentProvider> {

	@Override
	public void load(Document coreDoc, Element domElement, MetaAttachmentProvider obj, int mode) {
		
		obj.setKey(DomHelper.readAttr(domElement, "Key", ""));
		obj.setDriver(DomHelper.readAttr(domElement, "Driver", ""));
        obj.setExternalConfig(DomHelper.readAttr(domElement, "ExternalConfig", ""));
	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaAttachmentProvider obj, int mode) {
		
		DomHelper.writeAttr(domElement, "Key", obj.getKey(), "");
		DomHelper.writeAttr(domElement, "Driver", obj.getDriver(), "");
		DomHelper.writeAttr(domElement, "ExternalConfig", obj.getExternalConfig(), "");
	}

}
