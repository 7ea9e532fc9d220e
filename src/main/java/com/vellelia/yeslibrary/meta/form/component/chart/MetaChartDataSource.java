/*
 * Holds where a chart takes its data from: the key of the bound table, one category and a list of
 * series, each built from a Category or Series child element. A later Category replaces an earlier
 * one, while each Series is appended, so the list follows the order of the elements. clone
 * rebuilds the whole tree through newInstance, cloning the category and each series in order.
 */
package com.vellelia.yeslibrary.meta.form.component.chart;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Where a chart takes its data: the bound table (bindingKey), the category column and the series.
 */
public class MetaChartDataSource extends AbstractMetaObject {
    public static final String TAG_NAME = "ChartDataSource";

    private String bindingKey = "";

    public String getBindingKey() {
        return this.bindingKey;
    }

    public void setBindingKey(String bindingKey) {
        this.bindingKey = bindingKey;
    }


    private MetaCategory category = null;

    /**
     * Created empty together with the object and never null here. getSeriesArray hands out this
     * live list, not a copy.
     */
    private ArrayList<MetaSeries> seriesArray = new ArrayList<MetaSeries>();

    public MetaCategory getCategory() {
        return this.category;
    }

    public void setCategory(MetaCategory category) {
        this.category = category;
    }

    public ArrayList<MetaSeries> getSeriesArray() {
        return this.seriesArray;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        if (MetaCategory.TAG_NAME.equals(tagName)) {
            this.category = new MetaCategory();
            return this.category;
        } else if (MetaSeries.TAG_NAME.equals(tagName)) {
            MetaSeries series = new MetaSeries();
            this.seriesArray.add(series);
            return series;
        }
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        // The category goes first, then the series in list order.
        addAll(children, this.category, this.seriesArray);
    }

    @Override
    public MetaChartDataSource clone() {
        MetaChartDataSource copy = newInstance();
        copy.setBindingKey(this.bindingKey);
        copy.setCategory(this.category == null ? null : this.category.clone());
        for (MetaSeries series : this.seriesArray) {
            // Adds to the copy's own list through its getter, which works only because that getter
            // returns the live list.
            copy.getSeriesArray().add(series.clone());
        }
        return copy;
    }


    @Override
    public MetaChartDataSource newInstance() {
        return new MetaChartDataSource();
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
