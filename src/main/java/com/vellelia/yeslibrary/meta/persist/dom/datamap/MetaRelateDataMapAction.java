/*
 * Reads and writes a related data map's Key and its Negative flag, with "" and false as the
 * defaults in both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.relatedatamap.MetaRelateDataMap;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelateDataMapAction extends BaseDomAction<MetaRelateDataMap> {
	@Override
	public void load(Document doc, Element parentEle, MetaRelateDataMap metaObject, int version) {
		metaObject.setKey(DomHelper.readAttr(parentEle, "Key", ""));
		// Uses RELATE_NEGATIVE ("Negative"), not the source field's "IsNegtive" attribute,
		// although both are booleans with false as the default.
		metaObject.setNegative(DomHelper.readAttr(parentEle, MetaMapConstants.RELATE_NEGATIVE, false));
	}

	@Override
	public void save(Document doc, Element parentEle, MetaRelateDataMap metaObject, int version) {
		DomHelper.writeAttr(parentEle, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.RELATE_NEGATIVE, metaObject.isNegative(), false);
	}
}
