/*
 * Reads and writes how report content is displayed: horizontal and vertical alignment, back and
 * fore colors, and show type. On load, alignments default to "Center" and colors to empty text.
 * save treats a white background and a black foreground as no color and writes the default in
 * their place.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportDisplay;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportDisplayAction extends BaseDomAction<MetaReportDisplay> {

    /**
     * Both color defaults are empty text, which is also what load returns when a color attribute
     * is missing.
     */
    private static final String DEFAULT_BACK_COLOR = "";
    private static final String DEFAULT_FORE_COLOR = "";

    @Override
    public void load(Document doc, Element element, MetaReportDisplay obj, int version) {
        obj.setHAlign(HAlignment.parse(DomHelper.readAttr(element, "HAlign", "Center")));
        obj.setVAlign(VAlignment.parse(DomHelper.readAttr(element, "VAlign", "Center")));
        obj.setBackColor(DomHelper.readAttr(element, "BackColor", DEFAULT_BACK_COLOR));
        obj.setForeColor(DomHelper.readAttr(element, "ForeColor", DEFAULT_FORE_COLOR));
        obj.setShowType(DomHelper.readAttr(element, "ShowType", ""));
    }

    @Override
    public void save(Document doc, Element element, MetaReportDisplay obj, int version) {
        DomHelper.writeAttr(element, "HAlign", HAlignment.toString(obj.getHAlign()), "Center");
        DomHelper.writeAttr(element, "VAlign", VAlignment.toString(obj.getVAlign()), "Center");
        DomHelper.writeAttr(element, "ShowType", obj.getShowType(), "");

        // white background and black foreground are the defaults and are not written
        String backColor = obj.getBackColor();
        // Example: "WHITE" or "#FFFFFF" matches case-insensitively and becomes DEFAULT_BACK_COLOR,
        // so loading again gives "" instead of the original text; any other value, such as
        // "#fefefe", is written unchanged.
        backColor = ("White".equalsIgnoreCase(backColor) || "#ffffff".equalsIgnoreCase(backColor)) ? DEFAULT_BACK_COLOR : backColor;
        DomHelper.writeAttr(element, "BackColor", backColor, DEFAULT_BACK_COLOR);

        String foreColor = obj.getForeColor();
        // The foreground follows the same rule with "Black" and "#000000".
        foreColor = ("Black".equalsIgnoreCase(foreColor) || "#000000".equalsIgnoreCase(foreColor)) ? DEFAULT_FORE_COLOR : foreColor;
        DomHelper.writeAttr(element, "ForeColor", foreColor, DEFAULT_FORE_COLOR);
    }
}
