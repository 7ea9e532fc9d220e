/*
 * Reads and writes a MetaDMField's Key and SourceFieldKey attributes on a DOM element, each
 * defaulting to an empty string. Load and save must keep the same attribute names for a saved
 * field to load back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.migration.MetaDMField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDMFieldAction extends BaseDomAction<MetaDMField> {
	@Override
    public void load(Document domDocument, Element node, MetaDMField obj, int version) {
    	obj.setKey(DomHelper.readAttr(node, "Key", ""));
    	obj.setSourceFieldKey(DomHelper.readAttr(node, "SourceFieldKey", ""));
    }

	@Override
    public void save(Document domDocument, Element node, MetaDMField obj, int version) {
    	DomHelper.writeAttr(node, "Key", obj.getKey(), "");
    	DomHelper.writeAttr(node, "SourceFieldKey", obj.getSourceFieldKey(), "");
    }
}
