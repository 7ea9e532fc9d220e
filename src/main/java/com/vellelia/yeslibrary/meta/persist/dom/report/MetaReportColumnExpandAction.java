/*
 * Reads and writes a report column expansion. The base script action handles its inherited part
 * first, then this class adds the expand type, source type and column key attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.report.MetaReportColumnExpand;
import com.vellelia.yeslibrary.meta.report.ReportColumnExpandSourceType;
import com.vellelia.yeslibrary.meta.report.ReportColumnExpandType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportColumnExpandAction extends MetaBaseScriptAction<MetaReportColumnExpand> {

    @Override
    public void load(Document doc, Element element, MetaReportColumnExpand obj, int version) {
        // The superclass load runs before the expand attributes are read, and save keeps the same
        // order.
        super.load(doc, element, obj, version);
        // Both enums are parsed from text with an empty-string default and written back through
        // the matching toString, so load and save use the same attribute text.
        obj.setExpandType(ReportColumnExpandType.parse(DomHelper.readAttr(element, "ExpandType", "")));
        obj.setSourceType(ReportColumnExpandSourceType.parse(DomHelper.readAttr(element, "SourceType", "")));
        obj.setColumnKey(DomHelper.readAttr(element, "ColumnKey", ""));
    }

    @Override
    public void save(Document doc, Element element, MetaReportColumnExpand obj, int version) {
        super.save(doc, element, obj, version);
        DomHelper.writeAttr(element, "ExpandType", ReportColumnExpandType.toString(obj.getExpandType()), "");
        DomHelper.writeAttr(element, "SourceType", ReportColumnExpandSourceType.toString(obj.getSourceType()), "");
        DomHelper.writeAttr(element, "ColumnKey", obj.getColumnKey(), "");
    }
}
