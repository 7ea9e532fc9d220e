/*
 * Reads and writes the style and color of each of a report border's four sides. load takes each
 * style with default 0 and each color with default DEFAULT_COLOR. save writes each side's style
 * and writes that side's color only when the style is nonzero. When the style is 0, save removes
 * any existing color attribute from the element, so a color already on the element does not
 * survive after that side is turned off.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportBorderAction extends BaseDomAction<MetaReportBorder> {

    /**
     * Shared default for all four color attributes in both load and save.
     */
    private static final String DEFAULT_COLOR = "";

    @Override
    public void load(Document doc, Element element, MetaReportBorder obj, int version) {
        obj.setLeftStyle(DomHelper.readAttr(element, "LeftStyle", 0));
        obj.setLeftColor(DomHelper.readAttr(element, "LeftColor", DEFAULT_COLOR));
        obj.setTopStyle(DomHelper.readAttr(element, "TopStyle", 0));
        obj.setTopColor(DomHelper.readAttr(element, "TopColor", DEFAULT_COLOR));
        obj.setRightStyle(DomHelper.readAttr(element, "RightStyle", 0));
        obj.setRightColor(DomHelper.readAttr(element, "RightColor", DEFAULT_COLOR));
        obj.setBottomStyle(DomHelper.readAttr(element, "BottomStyle", 0));
        obj.setBottomColor(DomHelper.readAttr(element, "BottomColor", DEFAULT_COLOR));
    }

    @Override
    public void save(Document doc, Element element, MetaReportBorder obj, int version) {
        DomHelper.writeAttr(element, "LeftStyle", obj.getLeftStyle(), 0);
        // Example: LeftStyle 0 while the object still holds a LeftColor removes LeftColor from the
        // element, so the next load gives DEFAULT_COLOR for that side.
        if (obj.getLeftStyle() == 0) {
            DomHelper.removeAttr(element, "LeftColor");
        } else {
            DomHelper.writeAttr(element, "LeftColor", obj.getLeftColor(), DEFAULT_COLOR);
        }
        DomHelper.writeAttr(element, "TopStyle", obj.getTopStyle(), 0);
        // The top, right and bottom sides follow the same style-then-color rule as the left.
        if (obj.getTopStyle() == 0) {
            DomHelper.removeAttr(element, "TopColor");
        } else {
            DomHelper.writeAttr(element, "TopColor", obj.getTopColor(), DEFAULT_COLOR);
        }
        DomHelper.writeAttr(element, "RightStyle", obj.getRightStyle(), 0);
        if (obj.getRightStyle() == 0) {
            DomHelper.removeAttr(element, "RightColor");
        } else {
            DomHelper.writeAttr(element, "RightColor", obj.getRightColor(), DEFAULT_COLOR);
        }
        DomHelper.writeAttr(element, "BottomStyle", obj.getBottomStyle(), 0);
        if (obj.getBottomStyle() == 0) {
            DomHelper.removeAttr(element, "BottomColor");
        } else {
            DomHelper.writeAttr(element, "BottomColor", obj.getBottomColor(), DEFAULT_COLOR);
        }
    }
}
