/*
 * Maps a style element onto a MetaStyle. Load copies ID and SubID into their own fields, then
 * copies every attribute of the element, including ID and SubID themselves, into the style's
 * property set by name. Save writes back only ID and SubID.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.theme;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.theme.MetaStyle;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class MetaStyleAction extends BaseDomAction<MetaStyle> {

	@Override
	public void load(Document domDocument, Element element, MetaStyle metaObject, int version) {
		metaObject.setID(DomHelper.readAttr(element, "ID", ""));
		metaObject.setSubID(DomHelper.readAttr(element, "SubID", ""));

		// Each attribute's node name becomes the property key and its text content the value, so
		// an element carrying ID, SubID and Color adds three properties.
		NamedNodeMap nnm = element.getAttributes();
		int len = nnm.getLength();
		for (int i = 0; i < len; i++) {
			Node an = nnm.item(i);
			metaObject.addProperty(an.getNodeName(), an.getTextContent());
		}
	}

	@Override
	public void save(Document document, Element element, MetaStyle metaObject, int version) {
		DomHelper.writeAttr(element, "ID", metaObject.getID(), "");
		DomHelper.writeAttr(element, "SubID", metaObject.getSubID(), "");
	}
}
