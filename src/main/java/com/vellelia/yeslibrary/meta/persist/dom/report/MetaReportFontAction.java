/*
 * Copies a report font's name, size and bold and italic flags between the font object and DOM
 * attributes, using the same defaults both ways: an empty name, size -1, and false for both flags.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportFont;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportFontAction extends BaseDomAction<MetaReportFont> {

    @Override
    public void load(Document doc, Element element, MetaReportFont obj, int version) {
        obj.setName(DomHelper.readAttr(element, "Name", ""));
        // A missing Size gives -1, which marks that no size attribute was present.
        obj.setSize(DomHelper.readAttr(element, "Size", -1));
        obj.setBold(DomHelper.readAttr(element, "Bold", false));
        obj.setItalic(DomHelper.readAttr(element, "Italic", false));
    }

    @Override
    public void save(Document doc, Element element, MetaReportFont obj, int version) {
        DomHelper.writeAttr(element, "Name", obj.getName(), "");
        DomHelper.writeAttr(element, "Size", obj.getSize(), -1);
        DomHelper.writeAttr(element, "Bold", obj.isBold(), false);
        DomHelper.writeAttr(element, "Italic", obj.isItalic(), false);
    }
}
