/*
 * Holds only the DefaultProvider attribute of the DTS element, reading it with an empty-string
 * fallback and writing it back with that same empty default, so the two directions agree on an
 * absent value.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaDTS;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDTSAction extends BaseDomAction<MetaDTS> {

	@Override
	public void load(Document coreDoc, Element domElement, MetaDTS obj, int mode) {

		obj.setDefaultProvider(DomHelper.readAttr(domElement, "DefaultProvider", ""));

	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaDTS obj, int mode) {

		DomHelper.writeAttr(domElement, "DefaultProvider", obj.getDefaultProvider(), "");

	}

}
