/*
 * Keeps a MetaQuery's SQL text in the CDATA content of its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaQuery;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaQueryAction extends BaseDomAction<MetaQuery>{
	@Override
    public void load(Document domDocument, Element node, MetaQuery obj, int version) {
    	// Surrounding whitespace is trimmed on load but not on save, so a statement saved with a
    	// trailing newline comes back without it.
    	obj.setSQL(DomHelper.readCDATAContent(node).trim());
    }

	@Override
    public void save(Document domDocument, Element node, MetaQuery obj, int version) {
    	DomHelper.writeCDATAContent(domDocument, node, obj.getSQL());
    }
}
