/*
 * Maps a MetaAssociation to and from a DOM element. The inherited MetaBPMElementAction load or
 * save runs first, then this class reads or writes one TargetNodeKey attribute. Both sides use an
 * empty string as that attribute's default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaAssociation;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMElementAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAssociationAction extends MetaBPMElementAction<MetaAssociation> {

	@Override
	public void load(Document domDocument, Element node, MetaAssociation obj, int version) {
		super.load(domDocument, node, obj, version);
		obj.setTargetNodeKey(DomHelper.readAttr(node, "TargetNodeKey", ""));

	}

	@Override
	public void save(Document domDocument, Element node, MetaAssociation obj, int version) {
		super.save(domDocument, node, obj, version);
		DomHelper.writeAttr(node, "TargetNodeKey", obj.getTargetNodeKey(), "");

	}

}
