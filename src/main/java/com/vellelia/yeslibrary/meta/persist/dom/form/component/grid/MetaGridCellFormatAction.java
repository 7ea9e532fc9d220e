/*
 * Maps a grid cell's format, meaning horizontal and vertical alignment and the four border flags,
 * to and from attributes of one XML element. Alignments fall back to "Left" and "Center" and
 * borders to false, and save passes the same values as load.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCellFormat;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridCellFormatAction extends BaseDomAction<MetaGridCellFormat> {

    @Override
    public void load(Document doc, Element ele, MetaGridCellFormat obj, int superVersion) {
        // Alignment text goes through each enum's parse on load and its toString on save, so the
        // stored text is whatever toString yields.
        obj.setHAlign(HAlignment.parse(DomHelper.readAttr(ele, "HAlign", "Left")));
        obj.setVAlign(VAlignment.parse(DomHelper.readAttr(ele, "VAlign", "Center")));
        obj.setLeftBorder(DomHelper.readAttr(ele, "LeftBorder", false));
        obj.setTopBorder(DomHelper.readAttr(ele, "TopBorder", false));
        obj.setRightBorder(DomHelper.readAttr(ele, "RightBorder", false));
        obj.setBottomBorder(DomHelper.readAttr(ele, "BottomBorder", false));
    }

    @Override
    public void save(Document doc, Element ele, MetaGridCellFormat obj, int superVersion) {
        DomHelper.writeAttr(ele, "HAlign", HAlignment.toString(obj.getHAlign()), "Left");
        DomHelper.writeAttr(ele, "VAlign", VAlignment.toString(obj.getVAlign()), "Center");
        DomHelper.writeAttr(ele, "LeftBorder", obj.isLeftBorder(), false);
        DomHelper.writeAttr(ele, "TopBorder", obj.isTopBorder(), false);
        DomHelper.writeAttr(ele, "RightBorder", obj.isRightBorder(), false);
        DomHelper.writeAttr(ele, "BottomBorder", obj.isBottomBorder(), false);
    }
}
