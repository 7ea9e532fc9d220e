/*
 * DOM action for the ReportCluster root element; its load and save are both empty, so this action
 * reads and writes none of that element's attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportCluster;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportClusterAction extends BaseDomAction<MetaReportCluster> {

    @Override
    public void load(Document doc, Element element, MetaReportCluster obj, int version) {
    }

    @Override
    public void save(Document doc, Element element, MetaReportCluster obj, int version) {
    }
}
