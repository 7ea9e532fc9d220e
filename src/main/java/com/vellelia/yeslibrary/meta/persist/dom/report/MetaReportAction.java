/*
 * Maps a report's key, caption, form key, group, flags, page and paper size, margins and
 * orientations to and from attributes of its DOM element. load supplies a default for each
 * attribute that is absent, and save writes each value back against a default. Several save
 * defaults differ from load's: page and paper IDs use "" instead of "A4", and sizes use 0 instead
 * of 595 and 842.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.def.PlotOrientation;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReport;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportAction extends BaseDomAction<MetaReport> {

    @Override
    public void load(Document doc, Element element, MetaReport obj, int version) {
        obj.setKey(DomHelper.readAttr(element, "Key", ""));
        obj.setCaption(DomHelper.readAttr(element, "Caption", ""));
        obj.setFormKey(DomHelper.readAttr(element, "FormKey", ""));
        obj.setGroup(DomHelper.readAttr(element, "Group", ""));
        // When these attributes are absent, Default starts as true and VirtualPage as false.
        obj.setDefault(DomHelper.readAttr(element, "Default", true));
        obj.setVirtualPage(DomHelper.readAttr(element, "VirtualPage", false));
        // Page and paper IDs fall back to "A4", matching the 595 by 842 sizes read below.
        obj.setPageID(DomHelper.readAttr(element, "PageID", "A4"));
        // A4 size in points
        obj.setPageWidth(DomHelper.readAttr(element, "PageWidth", 595));
        obj.setPageHeight(DomHelper.readAttr(element, "PageHeight", 842));
        obj.setPaperID(DomHelper.readAttr(element, "PaperID", "A4"));
        obj.setPaperWidth(DomHelper.readAttr(element, "PaperWidth", 595));
        obj.setPaperHeight(DomHelper.readAttr(element, "PaperHeight", 842));
        // All four margins default to 0.
        obj.setLeftMargin(DomHelper.readAttr(element, "LeftMargin", 0));
        obj.setTopMargin(DomHelper.readAttr(element, "TopMargin", 0));
        obj.setRightMargin(DomHelper.readAttr(element, "RightMargin", 0));
        obj.setBottomMargin(DomHelper.readAttr(element, "BottomMargin", 0));
        // Orientation text goes through PlotOrientation.parse, with "Portrait" when the attribute
        // is absent; save converts it back with PlotOrientation.toString.
        obj.setPageOrientation(PlotOrientation.parse(DomHelper.readAttr(element, "PageOrientation", "Portrait")));
        obj.setPaperOrientation(PlotOrientation.parse(DomHelper.readAttr(element, "PaperOrientation", "Portrait")));
    }

    @Override
    public void save(Document doc, Element element, MetaReport obj, int version) {
        DomHelper.writeAttr(element, "Key", obj.getKey(), "");
        DomHelper.writeAttr(element, "Caption", obj.getCaption(), "");
        DomHelper.writeAttr(element, "FormKey", obj.getFormKey(), "");
        DomHelper.writeAttr(element, "Group", obj.getGroup(), "");
        DomHelper.writeAttr(element, "Default", obj.isDefault(), true);
        DomHelper.writeAttr(element, "VirtualPage", obj.isVirtualPage(), false);
        // The defaults here are "" and 0 rather than load's "A4", 595 and 842, so a report loaded
        // with no page attributes, holding "A4" and 595 by 842, does not equal these save
        // defaults.
        DomHelper.writeAttr(element, "PageID", obj.getPageID(), "");
        DomHelper.writeAttr(element, "PageWidth", obj.getPageWidth(), 0);
        DomHelper.writeAttr(element, "PageHeight", obj.getPageHeight(), 0);
        DomHelper.writeAttr(element, "PaperID", obj.getPaperID(), "");
        DomHelper.writeAttr(element, "PaperWidth", obj.getPaperWidth(), 0);
        DomHelper.writeAttr(element, "PaperHeight", obj.getPaperHeight(), 0);
        DomHelper.writeAttr(element, "LeftMargin", obj.getLeftMargin(), 0);
        DomHelper.writeAttr(element, "TopMargin", obj.getTopMargin(), 0);
        DomHelper.writeAttr(element, "RightMargin", obj.getRightMargin(), 0);
        DomHelper.writeAttr(element, "BottomMargin", obj.getBottomMargin(), 0);
        DomHelper.writeAttr(element, "PageOrientation", PlotOrientation.toString(obj.getPageOrientation()), "Portrait");
        DomHelper.writeAttr(element, "PaperOrientation", PlotOrientation.toString(obj.getPaperOrientation()), "Portrait");
    }
}
