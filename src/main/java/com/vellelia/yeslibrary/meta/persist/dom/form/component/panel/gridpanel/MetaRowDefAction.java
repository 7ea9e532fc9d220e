/*
 * Converts a grid row definition between its XML element and a MetaRowDef, which holds a single
 * DefSize height.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaRowDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRowDefAction extends BaseDomAction<MetaRowDef> {
    @Override
    public void load(Document doc, Element element, MetaRowDef metaObj, int version) {
        String androidHeight = DomHelper.readAttr(element, "AndroidHeight", "");
        String height = DomHelper.readAttr(element, "Height", "");
        // AndroidHeight wins over Height. Because Height has an empty default here, the height
        // becomes DefSize(-1, 0) when both are missing or empty.
        if (!TextUtils.isEmpty(androidHeight)) {
            metaObj.setHeight(DefSize.parse(androidHeight));
        } else if (height != null && !height.isEmpty()) {
            metaObj.setHeight(DefSize.parse(height));
        } else {
            metaObj.setHeight(new DefSize(-1, 0));
        }
    }

    @Override
    public void save(Document doc, Element element, MetaRowDef metaObj, int version) {
        // Only Height is written, so a height loaded from AndroidHeight is saved under Height; a
        // null height writes nothing.
        DefSize height = metaObj.getHeight();
        if (height != null) {
            DomHelper.writeAttr(element, "Height", height.toString(), "");
        }
    }
}
