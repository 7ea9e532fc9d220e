/*
 * Maps a font's name, size and optional bold and italic flags between element attributes and a
 * MetaFont. Name and size are always set on load, with "" and -1 as their defaults, while bold and
 * italic stay unset unless their attribute carries text, and are written back only when set.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaFont;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFontAction extends BaseDomAction<MetaFont> {

    @Override
    public void load(Document document, Element objElm, MetaFont f, int d) {

        String name = DomHelper.readAttr(objElm, "Name", "");
        f.setName(name);

        int size = DomHelper.readAttr(objElm, "Size", -1);
        f.setSize(size);

        String bold = DomHelper.readAttr(objElm, "Bold", "");
        // TextUtils.isEmpty is true for both null and "", so only non-empty text reaches
        // Boolean.valueOf, where "TRUE" gives true and "bold" gives false.
        if (!TextUtils.isEmpty(bold)) {
            f.setBold(Boolean.valueOf(bold));
        }

        String italic = DomHelper.readAttr(objElm, "Italic", "");
        if (!TextUtils.isEmpty(italic)) {
            f.setItalic(Boolean.valueOf(italic));
        }
    }

    @Override
    public void save(Document document, Element objElm, MetaFont f, int d) {

        String name = f.getName();

        DomHelper.writeAttr(objElm, "Name", name, "");

        int size = f.getSize();
        DomHelper.writeAttr(objElm, "Size", size, -1);

        // Bold and italic are nullable: null means unspecified and skips the write, while a set
        // value is passed with false as its default.
        Boolean bold = f.getBold();
        if (bold != null) {
            DomHelper.writeAttr(objElm, "Bold", bold, false);
        }

        Boolean italic = f.getItalic();
        if (italic != null) {
            DomHelper.writeAttr(objElm, "Italic", italic, false);
        }
    }

}
