/*
 * Stores a MetaMidFormula's formula as the CDATA content of its element rather than as an
 * attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaMidFormula;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMidFormulaAction extends BaseDomAction<MetaMidFormula> {
	@Override
    public void load(Document domDocument, Element node, MetaMidFormula obj, int version) {
        // Load trims the text, so padding around the formula is lost. CDATA of "  A+B " yields
        // A+B, while save writes the formula as held, untrimmed.
        obj.setFormula(DomHelper.readCDATAContent(node).trim());
    }

	@Override
    public void save(Document domDocument, Element node, MetaMidFormula obj, int version) {
        DomHelper.writeCDATAContent(domDocument, node, obj.getFormula());
    }
}
