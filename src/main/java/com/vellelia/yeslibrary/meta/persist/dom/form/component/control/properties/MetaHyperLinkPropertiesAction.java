/*
 * Converts a hyperlink's target show type and URL between element attributes and a
 * MetaHyperLinkProperties object, using static helpers on MetaHyperLink to turn the show type into
 * text and back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaHyperLinkProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaHyperLinkPropertiesAction extends DomPropertiesAction<MetaHyperLinkProperties> {

	@Override
	public void loadImpl(Document domDocument, Element node, MetaHyperLinkProperties obj, int version) {
		// Fields are set only when their attribute is present, so absent ones keep the object's
		// existing values; save passes "NewTab" as the show-type default.
		String tsType = DomHelper.readAttr(node, "TargetShowType", null);
		if (null != tsType) {
			obj.setTargetShowType(MetaHyperLink.parseTargetShowType(tsType));		
		}
		
		String URL = DomHelper.readAttr(node, "URL", null);
		if (null != URL) {
			obj.setURL(URL);		
		}
	}

	@Override
	public void saveImpl(Document domDocument, Element node, MetaHyperLinkProperties obj, int version) {
		DomHelper.writeAttr(node, "TargetShowType", MetaHyperLink.getTargetShowTypeStr(obj.getTargetShowType()), "NewTab");
		DomHelper.writeAttr(node, "URL", obj.getURL(), "");
	}

}
