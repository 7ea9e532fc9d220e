/*
 * Converts a grid column definition between its XML element and a MetaColumnDef, covering its
 * width and minimum width as DefSize values.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaColumnDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaColumnDefAction extends BaseDomAction<MetaColumnDef> {
    @Override
    public void load(Document doc, Element element, MetaColumnDef metaObj, int version) {
        String androidWidth = DomHelper.readAttr(element, "AndroidWidth", "");
        String width = DomHelper.readAttr(element, "Width", "auto");
        // A non-empty AndroidWidth takes priority over Width. Width is used next, and DefSize(-1,
        // 0) applies only when Width comes back null or empty despite the "auto" default.
        if (!TextUtils.isEmpty(androidWidth)) {
            metaObj.setWidth(DefSize.parse(androidWidth));
        } else if (width != null && !width.isEmpty()) {
            metaObj.setWidth(DefSize.parse(width));
        } else {
            metaObj.setWidth(new DefSize(-1, 0));
        }

        String minWidth = DomHelper.readAttr(element, "MinWidth", "");
        // An absent or empty MinWidth leaves the minimum width null, and save then skips it.
        if (minWidth != null && !minWidth.isEmpty()) {
            metaObj.setMinWidth(DefSize.parse(minWidth));
        } else {
            metaObj.setMinWidth(null);
        }
    }

    @Override
    public void save(Document doc, Element element, MetaColumnDef metaObj, int version) {
        // Only Width is written, so a width loaded from AndroidWidth is saved back under Width.
        DefSize width = metaObj.getWidth();
        if (width != null) {
            DomHelper.writeAttr(element, "Width", width.toString(), "auto");
        }

        DefSize minWidth = metaObj.getMinWidth();
        if (minWidth != null) {
            DomHelper.writeAttr(element, "MinWidth", minWidth.toString(), "");
        }
    }
}
