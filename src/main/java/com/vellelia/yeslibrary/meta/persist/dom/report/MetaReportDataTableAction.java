/*
 * Reads and writes a report data table's key, caption, description, source type, statement, filter
 * and database table key. The source type goes through TableSourceType.parse and toString, and
 * every other attribute is plain text with an empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.def.TableSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportDataTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportDataTableAction extends BaseDomAction<MetaReportDataTable> {

    @Override
    public void load(Document doc, Element element, MetaReportDataTable obj, int version) {
        obj.setKey(DomHelper.readAttr(element, "Key", ""));
        obj.setCaption(DomHelper.readAttr(element, "Caption", ""));
        obj.setDescription(DomHelper.readAttr(element, "Description", ""));
        // With no SourceType attribute, parse receives "", and its result becomes the table's
        // source type.
        obj.setSourceType(TableSourceType.parse(DomHelper.readAttr(element, "SourceType", "")));
        // The Statement attribute maps to the setStateument and getStateument accessors.
        obj.setStateument(DomHelper.readAttr(element, "Statement", ""));
        obj.setFilter(DomHelper.readAttr(element, "Filter", ""));
        obj.setDBTableKey(DomHelper.readAttr(element, "DBTableKey", ""));
    }

    @Override
    public void save(Document doc, Element element, MetaReportDataTable obj, int version) {
        DomHelper.writeAttr(element, "Key", obj.getKey(), "");
        DomHelper.writeAttr(element, "Caption", obj.getCaption(), "");
        DomHelper.writeAttr(element, "Description", obj.getDescription(), "");
        DomHelper.writeAttr(element, "SourceType", TableSourceType.toString(obj.getSourceType()), "");
        DomHelper.writeAttr(element, "Statement", obj.getStateument(), "");
        DomHelper.writeAttr(element, "Filter", obj.getFilter(), "");
        DomHelper.writeAttr(element, "DBTableKey", obj.getDBTableKey(), "");
    }
}
