/*
 * Defines a chart component: its type, its title and axis titles, its display flags, and one
 * optional data source read from a ChartDataSource child. When a child element is read,
 * MetaComponent gets the first chance to claim the tag, and only an unclaimed ChartDataSource
 * becomes the data source. getChildMetaObjects lists the data source after the base's children.
 * The chart has no properties object, so its settings live in its own fields. clone copies each of
 * those fields and clones the data source, so the copy never shares it with the original.
 */
package com.vellelia.yeslibrary.meta.form.component.chart;

import com.vellelia.yeslibrary.common.def.ChartType;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import java.util.LinkedList;

/**
 * A chart of the rows of a table: its type, titles and the data source naming category and series.
 */
public class MetaChart extends MetaComponent {
    public static final String TAG_NAME = "Chart";

    /**
     * The type is parsed from the name "Line" when each chart is made, so a chart with no type set
     * is a line chart.
     */
    private int chartType = ChartType.parse("Line");
    private String sourceType = "";
    private String title = "";
    private boolean seriesInRow = false;
    private String seriesAxisTitle = "";
    private String categoryAxisTitle = "";
    private boolean showValues = true;
    private boolean fill = false;
    private boolean hasAnimation = false;

    public int getChartType() {
        return this.chartType;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getSeriesInRow() {
        return this.seriesInRow;
    }

    public void setSeriesInRow(boolean seriesInRow) {
        this.seriesInRow = seriesInRow;
    }

    public String getSeriesAxisTitle() {
        return this.seriesAxisTitle;
    }

    public void setSeriesAxisTitle(String seriesAxisTitle) {
        this.seriesAxisTitle = seriesAxisTitle;
    }

    public String getCategoryAxisTitle() {
        return this.categoryAxisTitle;
    }

    public void setCategoryAxisTitle(String categoryAxisTitle) {
        this.categoryAxisTitle = categoryAxisTitle;
    }

    public boolean isShowValues() {
        return this.showValues;
    }

    public void setShowValues(boolean showValues) {
        this.showValues = showValues;
    }

    public boolean isFill() {
        return this.fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    public boolean isHasAnimation() {
        return this.hasAnimation;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }


    /**
     * Stays null until a ChartDataSource child is read or setDataSource is called, so readers must
     * check it for null.
     */
    private MetaChartDataSource dataSource = null;

    public MetaChartDataSource getDataSource() {
        return this.dataSource;
    }

    public void setDataSource(MetaChartDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Base children win: a tag that MetaComponent already handles is never taken as the data
        // source.
        AbstractMetaObject child = super.createChildMetaObject(env, doc, element, tagName, flag, runType);
        if (child == null && MetaChartDataSource.TAG_NAME.equals(tagName)) {
            // A second ChartDataSource element replaces the first, so only the last one read is
            // kept.
            this.dataSource = new MetaChartDataSource();
            child = this.dataSource;
        }
        return child;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        super.getChildMetaObjects(children);
        // Skipped when null, so this class never adds a null entry to the list.
        if (this.dataSource != null) {
            children.add(this.dataSource);
        }
    }

    @Override
    public MetaChart clone() {
        MetaChart copy = (MetaChart) super.clone();
        copy.setChartType(this.chartType);
        copy.setSourceType(this.sourceType);
        copy.setTitle(this.title);
        copy.setSeriesInRow(this.seriesInRow);
        copy.setSeriesAxisTitle(this.seriesAxisTitle);
        copy.setCategoryAxisTitle(this.categoryAxisTitle);
        copy.setShowValues(this.showValues);
        copy.setFill(this.fill);
        copy.setHasAnimation(this.hasAnimation);
        // This is a deep copy, so editing the copy's data source leaves the original untouched; a
        // null data source stays null.
        copy.setDataSource(this.dataSource == null ? null : this.dataSource.clone());
        return copy;
    }


    @Override
    public MetaChart newInstance() {
        return new MetaChart();
    }


    /**
     * This component has no properties object; its settings are its own fields.
     */
    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
    public int getControlType() {
        return ControlType.CHART;
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
