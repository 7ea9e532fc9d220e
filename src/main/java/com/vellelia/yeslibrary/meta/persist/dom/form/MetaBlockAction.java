/*
 * Copies a block element's Key and Root attributes onto a MetaBlock and back. Root defaults to
 * true in both load and save, so a block counts as a root unless its node carries Root as false.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaBlock;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBlockAction extends BaseDomAction<MetaBlock> {

	@Override
	public void load(Document doc, Element node, MetaBlock obj, int version) {
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		obj.setIsRoot(DomHelper.readAttr(node, "Root", true));
	}

	@Override
	public void save(Document doc, Element node, MetaBlock obj, int version) {
		DomHelper.writeAttr(node, "Key", obj.getKey(), "");
		DomHelper.writeAttr(node, "Root", obj.isRoot(), true);
	}

}
