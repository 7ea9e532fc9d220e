/*
 * Copies the label control's Icon, SingleLine, LineBreakMode and MaxLines between
 * MetaLabelProperties and element attributes. Loading sets only the fields whose attribute is
 * present, and saving writes all four.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.LabelLineBreakType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaLabelProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLabelPropertiesAction extends DomPropertiesAction<MetaLabelProperties> {
    @Override
    public void loadImpl(Document doc, Element element, MetaLabelProperties metaObj, int version) {
        String value = DomHelper.readAttr(element, "Icon", null);
        if (value != null) {
            metaObj.setIcon(value);
        }

        value = DomHelper.readAttr(element, "SingleLine", null);
        if (value != null) {
            metaObj.setSingleLine(Boolean.parseBoolean(value));
        }

        value = DomHelper.readAttr(element, "LineBreakMode", null);
        if (value != null) {
            metaObj.setLineBreakMode(LabelLineBreakType.parse(value));
        }

        value = DomHelper.readAttr(element, "MaxLines", null);
        if (value != null) {
            // A non-numeric MaxLines value makes Integer.parseInt throw NumberFormatException out
            // of loadImpl.
            metaObj.setMaxLines(Integer.parseInt(value));
        }
    }

    @Override
    public void saveImpl(Document doc, Element element, MetaLabelProperties metaObj, int version) {
        DomHelper.writeAttr(element, "Icon", metaObj.getIcon(), "");
        // SingleLine is the one flag here given true as its writeAttr default. MaxLines gets -1,
        // and the text and enum attributes get the empty string.
        DomHelper.writeAttr(element, "SingleLine", metaObj.isSingleLine(), true);
        DomHelper.writeAttr(element, "LineBreakMode", LabelLineBreakType.toString(metaObj.getLineBreakMode()), "");
        DomHelper.writeAttr(element, "MaxLines", metaObj.getMaxLines(), -1);
    }
}
