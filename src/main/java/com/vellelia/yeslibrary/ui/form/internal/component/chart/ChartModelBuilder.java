/*
 * Builds a ChartDataModel from a table in the form's document, and only when the chart has a data
 * source whose source type is "DataObject", in any letter case. A first pass over the rows
 * collects the distinct category labels in first-seen order and records each one's index in
 * categoryKey. Each meta series then rewinds the table and walks it again. With a split key it
 * makes one series per distinct split value and places each value by category index; without one
 * it appends one value per row.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.chart;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaCategory;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChart;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChartDataSource;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaSeries;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.math.BigDecimal;
import java.util.HashMap;

public class ChartModelBuilder {
    private final IForm form;
    private final MetaChart metaChart;
    /**
     * Maps each category label to its index in the model's category list. The first pass fills it,
     * and split series use it to place values by category.
     */
    private final HashMap<String, Integer> categoryKey = new HashMap<>();

    public ChartModelBuilder(IForm form, MetaChart metaChart) {
        this.form = form;
        this.metaChart = metaChart;
    }

    public ChartDataModel build() throws Exception {
        Document document = this.form.getDocument();
        ChartDataModel model = new ChartDataModel();
        MetaChartDataSource dataSource = this.metaChart.getDataSource();
        String sourceType = this.metaChart.getSourceType();
        // Any other source type, or a missing data source, returns an empty model with no category
        // and no series.
        if (dataSource != null && "DataObject".equalsIgnoreCase(sourceType)) {
            DataTable table = document.get(dataSource.getBindingKey());
            MetaCategory category = dataSource.getCategory();
            CategoryData categoryData = new CategoryData();
            int categoryIndex = 0;
            int categoryCount = 0;
            // Each pass rewinds the table first, since every series walks all the rows again.
            table.beforeFirst();
            while (table.next()) {
                String key = TypeConvertor.toString(table.getObject(category.getDataKey()));
                // A repeated label keeps the index from its first row, so categories appear in
                // first-seen order.
                if (!this.categoryKey.containsKey(key)) {
                    categoryData.add(key);
                    this.categoryKey.put(key, categoryIndex);
                    ++categoryIndex;
                    ++categoryCount;
                }
            }
            model.setCategory(categoryData);
            for (MetaSeries metaSeries : dataSource.getSeriesArray()) {
                String splitKey = metaSeries.getSplitDataKey();
                // With a split key, the rows fan out into one series per distinct split value.
                // Example: rows (A, x, 1), (B, x, 2), (A, y, 3) give categories [A, B], series x =
                // [1, 2] and series y = [3, 0].
                if (!TextUtils.isEmpty(splitKey)) {
                    HashMap<Object, SeriesData> seriesDataHashMap = new HashMap<>();
                    table.beforeFirst();
                    while (table.next()) {
                        Object splitValue = table.getObject(splitKey);
                        BigDecimal value = TypeConvertor.toBigDecimal(table.getObject(metaSeries.getDataKey()));
                        SeriesData seriesData = seriesDataHashMap.get(splitValue);
                        if (seriesData == null) {
                            seriesData = new SeriesData();
                            // Pre-sizing with zeros gives the series a value for every category,
                            // even where no row supplies one.
                            seriesData.init(categoryCount);
                            seriesData.setTitle(TypeConvertor.toString(splitValue));
                            seriesDataHashMap.put(splitValue, seriesData);
                            model.addSeries(seriesData);
                        }
                        String key = TypeConvertor.toString(table.getObject(category.getDataKey()));
                        Integer index = this.categoryKey.get(key);
                        // A later row with the same category and split value overwrites the
                        // earlier value.
                        if (index != null) {
                            seriesData.set(index, value);
                        }
                    }
                } else {
                    // Without a split key, one series gets one value per row, appended in row
                    // order rather than placed by category index. Its title comes from
                    // ViewI18NUtil.checkString, using the chart key with a "Chart-" prefix, the
                    // data key and the meta title.
                    SeriesData seriesData = new SeriesData();
                    seriesData.setTitle(ViewI18NUtil.checkString(form, "Chart-" + metaChart.getKey(), metaSeries.getDataKey(),
                            metaSeries.getTitle()));
                    table.beforeFirst();
                    while (table.next()) {
                        BigDecimal value = TypeConvertor.toBigDecimal(table.getObject(metaSeries.getDataKey()));
                        seriesData.add(value);
                    }
                    model.addSeries(seriesData);
                }
            }
        }
        return model;
    }
}
