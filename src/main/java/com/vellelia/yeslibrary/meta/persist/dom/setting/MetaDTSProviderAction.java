/*
 * Moves a DTS provider's Key, Driver and ExternalConfig attributes between its element and meta
 * object, in the same order and with the same empty-string default as the attachment provider
 * action. Load and save each name all three attributes, so adding one means editing both methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaDTSProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDTSProviderAction extends BaseDomAction<MetaDTSProvider> {

	@Override
	public void load(Document coreDoc, Element domElement, MetaDTSProvider obj, int mode) {

		obj.setKey(DomHelper.readAttr(domElement, "Key", ""));
		obj.setDriver(DomHelper.readAttr(domElement, "Driver", ""));
        obj.setExternalConfig(DomHelper.readAttr(domElement, "ExternalConfig", ""));

	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaDTSProvider obj, int mode) {

		DomHelper.writeAttr(domElement, "Key", obj.getKey(), "");
		DomHelper.writeAttr(domElement, "Driver", obj.getDriver(), "");
		DomHelper.writeAttr(domElement, "ExternalConfig", obj.getExternalConfig(), "");

	}

}
