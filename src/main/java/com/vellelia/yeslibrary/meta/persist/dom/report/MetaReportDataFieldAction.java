/*
 * Copies a report data field's key, caption, database field key and description between the field
 * object and its DOM element's attributes, each with an empty-string default in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportDataField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportDataFieldAction extends BaseDomAction<MetaReportDataField> {

    @Override
    public void load(Document doc, Element element, MetaReportDataField obj, int version) {
        obj.setKey(DomHelper.readAttr(element, "Key", ""));
        obj.setCaption(DomHelper.readAttr(element, "Caption", ""));
        // DBFieldKey is stored as given; nothing here checks it against any database field.
        obj.setDBFieldKey(DomHelper.readAttr(element, "DBFieldKey", ""));
        obj.setDescription(DomHelper.readAttr(element, "Description", ""));
    }

    @Override
    public void save(Document doc, Element element, MetaReportDataField obj, int version) {
        DomHelper.writeAttr(element, "Key", obj.getKey(), "");
        DomHelper.writeAttr(element, "Caption", obj.getCaption(), "");
        DomHelper.writeAttr(element, "DBFieldKey", obj.getDBFieldKey(), "");
        DomHelper.writeAttr(element, "Description", obj.getDescription(), "");
    }
}
