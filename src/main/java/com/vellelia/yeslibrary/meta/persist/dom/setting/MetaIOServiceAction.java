/*
 * Binds the IOService element to its meta object without reading or writing any attribute, since
 * both load and save have empty bodies.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaIOService;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIOServiceAction extends BaseDomAction<MetaIOService> {

	@Override
	public void load(Document coreDoc, Element domElement, MetaIOService obj, int mode) {

	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaIOService obj, int mode) {

	}

}
