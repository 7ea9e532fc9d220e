/*
 * Lists which DOM action handles each element name in a report definition, from the root Report
 * element through data sources, grids, formatting and embedded text, image and chart items. The
 * table is given to MetaActionMap as pairs of tag name and action instance. One lazily created
 * instance is shared through getInstance, and no host table is supplied.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.report.embed.MetaReportChartAction;
import com.vellelia.yeslibrary.meta.persist.dom.report.embed.MetaReportEmbedAction;
import com.vellelia.yeslibrary.meta.persist.dom.report.embed.MetaReportImageAction;
import com.vellelia.yeslibrary.meta.persist.dom.report.embed.MetaReportTextAction;

public class MetaReportActionMap extends MetaActionMap {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static MetaReportActionMap instance;

    @Override
    protected Object[][] getActionLookupTable() {
        // Each row is {element tag name, action}. Every call builds fresh action objects, so
        // separate calls never share actions between tables.
        return new Object[][]{
                {"Report", new MetaReportAction()},
                {"DataSource", new MetaReportDataSourceAction()},
                {"Table", new MetaReportDataTableAction()},
                {"Field", new MetaReportDataFieldAction()},
                {"Waterprint", new MetaReportWaterprintAction()},
                {"Grid", new MetaReportGridAction()},
                {"Section", new MetaReportGridSectionAction()},
                {"Columns", new MetaReportGridColumnsAction()},
                {"Column", new MetaReportGridColumnAction()},
                {"Rows", new MetaReportGridRowsAction()},
                {"Row", new MetaReportGridRowAction()},
                {"Cell", new MetaReportGridCellAction()},
                {"RowExpand", new MetaReportRowExpandAction()},
                {"ColumnExpand", new MetaReportColumnExpandAction()},
                {"RowGroup", new MetaReportRowGroupAction()},
                {"Display", new MetaReportDisplayAction()},
                {"Font", new MetaReportFontAction()},
                {"Format", new MetaReportFormatAction()},
                {"Border", new MetaReportBorderAction()},
                {"Embed", new MetaReportEmbedAction()},
                {"Text", new MetaReportTextAction()},
                {"Image", new MetaReportImageAction()},
                {"Chart", new MetaReportChartAction()},
                {"ListItem", new MetaReportListItemAction()},
        };
    }

    /**
     * Builds the map only while instance is null, then always returns that same object.
     */
    public static MetaReportActionMap getInstance() {
        if (instance == null) {
            instance = new MetaReportActionMap();
        }
        return instance;
    }

    @Override
    protected Object[][] getHostActionLookupTable() {
        // Returns null because this map supplies no host lookup table.
        return null;
    }
}
