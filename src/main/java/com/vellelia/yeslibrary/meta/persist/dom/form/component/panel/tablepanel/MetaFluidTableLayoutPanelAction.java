/*
 * Maps a fluid table layout panel's element to a MetaFluidTableLayoutPanel and back, adding five
 * integer layout attributes after MetaPanelAction has handled the shared panel attributes. Each
 * attribute uses the same default in load and save, so the two methods must be kept in step when
 * either one changes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.tablepanel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.tablepanel.MetaFluidTableLayoutPanel;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaPanelAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFluidTableLayoutPanelAction extends MetaPanelAction<MetaFluidTableLayoutPanel> {

    @Override
    public void load(Document document, Element element, MetaFluidTableLayoutPanel metaObj, int version) {
        super.load(document, element, metaObj, version);

        // Defaults are a repeat count of 1, gaps of 0 and a row height of 20, so an element with
        // none of these attributes loads with exactly these values.
        metaObj.setRepeatCount(DomHelper.readAttr(element, "RepeatCount", 1));
        metaObj.setRepeatGap(DomHelper.readAttr(element, "RepeatGap", 0));
        metaObj.setRowGap(DomHelper.readAttr(element, "RowGap", 0));
        metaObj.setColumnGap(DomHelper.readAttr(element, "ColumnGap", 0));
        metaObj.setRowHeight(DomHelper.readAttr(element, "RowHeight", 20));
    }

    @Override
    public void save(Document document, Element element, MetaFluidTableLayoutPanel metaObj, int version) {
        super.save(document, element, metaObj, version);

        DomHelper.writeAttr(element, "RepeatCount", metaObj.getRepeatCount(), 1);
        DomHelper.writeAttr(element, "RepeatGap", metaObj.getRepeatGap(), 0);
        DomHelper.writeAttr(element, "RowGap", metaObj.getRowGap(), 0);
        DomHelper.writeAttr(element, "ColumnGap", metaObj.getColumnGap(), 0);
        DomHelper.writeAttr(element, "RowHeight", metaObj.getRowHeight(), 20);
    }
}
