/*
 * Maps foreground, background and highlight colours, plus horizontal and vertical alignment,
 * between element attributes and a MetaFormat. Every load step sets its value unconditionally, so
 * a missing attribute replaces what the format held with the "" default, or with whatever the
 * alignment parser returns for "".
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaFormat;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormatAction extends BaseDomAction<MetaFormat> {

    @Override
    public void load(Document document, Element objElm, MetaFormat f, int d) {

        String fore = DomHelper.readAttr(objElm, "ForeColor", "");
        f.setForeColor(fore);

        String back = DomHelper.readAttr(objElm, "BackColor", "");
        f.setBackColor(back);

        // The HighlightColor attribute is stored as the format's highlight back colour, and save
        // writes it back under the same attribute name.
        String hightlight = DomHelper.readAttr(objElm, "HighlightColor", "");
        f.setHighlightBackColor(hightlight);
        
        // Alignment text, including "" for a missing attribute, goes straight to the parse
        // helpers. save uses "" as the default for both alignments, unlike the component action's
        // "Center" and "Top".
        String h = DomHelper.readAttr(objElm, "HAlign", "");
        f.setHAlign(HAlignment.parse(h));
        
        String v = DomHelper.readAttr(objElm, "VAlign", "");
        f.setVAlign(VAlignment.parse(v));
    }

    @Override
    public void save(Document document, Element objElm, MetaFormat f, int d) {

        DomHelper.writeAttr(objElm, "ForeColor", f.getForeColor(), "");

        DomHelper.writeAttr(objElm, "BackColor", f.getBackColor(), "");

        DomHelper.writeAttr(objElm, "HighlightColor", f.getHighlightBackColor(), "");
        
        DomHelper.writeAttr(objElm, "HAlign", HAlignment.toString(f.getHAlign()), "");
        
        DomHelper.writeAttr(objElm, "VAlign", VAlignment.toString(f.getVAlign()), "");
    }

}
