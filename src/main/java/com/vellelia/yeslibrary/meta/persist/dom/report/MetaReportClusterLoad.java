/*
 * Loads a report cluster from DOM by giving AbstractLoad the format version, a new
 * MetaReportCluster as the root object, and the cluster action map that pairs element names with
 * actions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.report.MetaReportCluster;

import org.w3c.dom.Element;

public class MetaReportClusterLoad extends AbstractLoad {

    public MetaReportClusterLoad(int version) {
        super(version);
    }

    @Override
    protected AbstractMetaObject newRootMetaObject(Element target) {
        return new MetaReportCluster();
    }

    @Override
    protected IMetaActionMap getActionMap() {
        return MetaReportClusterActionMap.getInstance();
    }
}
