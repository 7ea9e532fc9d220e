/*
 * Reads and writes a UTC date picker's date format and date-only flag as the Format and OnlyDate
 * attributes, leaving a property unchanged on load when its attribute is absent.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaUTCDatePickerProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaUTCDatePickerPropertiesAction extends DomPropertiesAction<MetaUTCDatePickerProperties> {

    @Override
    public void loadImpl(Document document, Element parent, MetaUTCDatePickerProperties properties, int version) {
        String format = DomHelper.readAttr(parent, "Format", null);
        if (format != null) {
            properties.setDateFormat(format);
        }
        String onlyDate = DomHelper.readAttr(parent, "OnlyDate", null);
        if (onlyDate != null) {
            properties.setOnlyDate(Boolean.parseBoolean(onlyDate));
        }
    }

    @Override
    public void saveImpl(Document document, Element parent, MetaUTCDatePickerProperties properties, int version) {
        // Save passes "yyyy-MM-dd hh:mm:ss" as the format default and true as the OnlyDate
        // default, while load sets neither when the attribute is missing.
        DomHelper.writeAttr(parent, "Format", properties.getDateFormat(), "yyyy-MM-dd hh:mm:ss");
        DomHelper.writeAttr(parent, "OnlyDate", properties.isOnlyDate(), true);
    }
}
