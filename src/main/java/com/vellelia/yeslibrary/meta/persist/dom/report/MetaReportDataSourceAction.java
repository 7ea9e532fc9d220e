/*
 * DOM action for a report's DataSource element; load and save are empty, so this action puts no
 * attributes on the data source.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportDataSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportDataSourceAction extends BaseDomAction<MetaReportDataSource> {

    @Override
    public void load(Document doc, Element element, MetaReportDataSource obj, int version) {
    }

    @Override
    public void save(Document doc, Element element, MetaReportDataSource obj, int version) {
    }

}
