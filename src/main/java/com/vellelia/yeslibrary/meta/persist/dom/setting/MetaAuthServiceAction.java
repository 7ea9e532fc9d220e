/*
 * Carries the Key and Impl attributes of an auth service element to and from its meta object. Load
 * and save use the same empty-string default for both attributes, and neither method reads the
 * document or the mode argument.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaAuthService;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAuthServiceAction extends BaseDomAction<MetaAuthService> {
	

	@Override
	public void load(Document coreDoc, Element domElement, MetaAuthService obj, int mode) {
		obj.setKey(DomHelper.readAttr(domElement, "Key", ""));
		obj.setImpl(DomHelper.readAttr(domElement, "Impl", ""));
		
	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaAuthService obj, int mode) {
		DomHelper.writeAttr(domElement, "Key", obj.getKey(), "");
        DomHelper.writeAttr(domElement, "Impl", obj.getImpl(), "");
        
	}

}
