/*
 * Binds the AuthServices element to its meta object without moving any attribute, since both load
 * and save have empty bodies and leave the element and the object as they were.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaAuthServices;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAuthServicesAction extends BaseDomAction<MetaAuthServices>{

	@Override
	public void load(Document coreDoc, Element domElement, MetaAuthServices obj, int mode) {
		
	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaAuthServices obj, int mode) {
		
	}

}
