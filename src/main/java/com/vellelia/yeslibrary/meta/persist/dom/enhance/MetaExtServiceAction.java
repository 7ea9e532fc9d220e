/*
 * Maps the ExtService tag to empty load and save methods. MetaExtSysServiceAction inherits them,
 * so both tags behave the same way.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtServiceAction extends BaseDomAction<MetaExtService> {
	@Override
	public void load(Document doc, Element ele, MetaExtService obj, int version) {

	}

	@Override
	public void save(Document doc, Element ele, MetaExtService obj, int version) {

	}

}
