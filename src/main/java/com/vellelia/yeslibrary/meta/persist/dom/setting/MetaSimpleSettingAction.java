/*
 * Maps a simple setting to and from one XML element, with each attribute name and value stored as
 * one property of the object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaSimpleSetting;

import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class MetaSimpleSettingAction extends BaseDomAction<MetaSimpleSetting> {

	@Override
	public void load(Document doc, Element ele, MetaSimpleSetting obj, int runType) {
		NamedNodeMap attrs = ele.getAttributes();
		if (attrs != null) {
			for (int i = 0, size = attrs.getLength(); i < size; i++) {
				Node attr = attrs.item(i);
				// Only nodes that are Attr instances are copied into the object.
				if (attr instanceof Attr) {
					Attr a = (Attr) attr;
					obj.put(a.getName(), a.getValue());
				}
			}
		}
	}

	@Override
	public void save(Document doc, Element ele, MetaSimpleSetting obj, int runType) {
		Map<String, String> properties = obj.getProperties();
		for (Map.Entry<String, String> entry : properties.entrySet()) {
			// DOM setAttribute replaces any attribute of the same name already on the element.
			ele.setAttribute(entry.getKey(), entry.getValue());
		}
	}

}
