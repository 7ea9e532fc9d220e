/*
 * Reads and writes the DefaultProvider attribute of the attachment service element. An empty
 * string is both the load fallback and the default given to save, so an absent attribute and an
 * empty value load the same way.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaAttachmentService;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAttachmentServiceAction extends BaseDomAction<MetaAttachmentService> {
	


	@Override
	public void load(Document coreDoc, Element domElement, MetaAttachmentService obj, int mode) {
		obj.setDefaultProvider(DomHelper.readAttr(domElement, "DefaultProvider", ""));
		
	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaAttachmentService obj, int mode) {
		DomHelper.writeAttr(domElement, "DefaultProvider", obj.getDefaultProvider(), "");

	}

	

}
