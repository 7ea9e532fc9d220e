/*
 * Maps the ReportCluster and ReportGroup element names to their DOM actions through one lazily
 * created instance from getInstance; no host action table is given.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaReportClusterActionMap extends MetaActionMap {
    private static MetaReportClusterActionMap instance;

    @Override
    protected Object[][] getActionLookupTable() {
        return new Object[][]{
                {"ReportCluster", new MetaReportClusterAction()},
                {"ReportGroup", new MetaReportGroupAction()},
        };
    }

    public static MetaReportClusterActionMap getInstance() {
        if (instance == null) {
            instance = new MetaReportClusterActionMap();
        }
        return instance;
    }

    @Override
    protected Object[][] getHostActionLookupTable() {
        return null;
    }
}
