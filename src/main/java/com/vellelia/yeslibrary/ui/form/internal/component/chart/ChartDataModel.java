/*
 * Holds the data one chart refresh draws: an ordered list of category labels, any number of value
 * series and three title strings. ChartModelBuilder fills it, Chart reads it, and toJSON
 * serializes the same content into a JSON object.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.chart;

import com.vellelia.yeslibrary.common.json.JSONHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartDataModel {
    private String title = "";
    private String seriesAxisTitle = "";
    private String categoryAxisTitle = "";
    /**
     * Null until setCategory is called. toJSON reads its size, so a category is expected before
     * serializing.
     */
    private CategoryData category = null;

    /**
     * Series in the order added. The i-th series here becomes Chart's i-th data set and takes the
     * i-th color.
     */
    private final ArrayList<SeriesData> seriesArray = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSeriesAxisTitle() {
        return seriesAxisTitle;
    }

    public void setSeriesAxisTitle(String seriesAxisTitle) {
        this.seriesAxisTitle = seriesAxisTitle;
    }

    public String getCategoryAxisTitle() {
        return categoryAxisTitle;
    }

    public void setCategoryAxisTitle(String categoryAxisTitle) {
        this.categoryAxisTitle = categoryAxisTitle;
    }

    public void addSeries(SeriesData seriesData) {
        seriesArray.add(seriesData);
    }

    public int getSeriesCount() {
        return seriesArray.size();
    }

    public SeriesData getSeries(int index) {
        return seriesArray.get(index);
    }

    public CategoryData getCategory() {
        return category;
    }

    public void setCategory(CategoryData category) {
        this.category = category;
    }

    /**
     * Writes the title and axis titles, a "categories" array of labels in index order, and a
     * "series" array holding each series' own JSON in the order the series were added.
     */
    public JSONObject toJSON() throws Exception {
        JSONObject ret = new JSONObject();
        JSONHelper.writeToJSON(ret, "title", this.title, "");
        JSONHelper.writeToJSON(ret, "seriesAxisTitle", this.seriesAxisTitle, "");
        JSONHelper.writeToJSON(ret, "categoryAxisTitle", this.categoryAxisTitle, "");
        JSONArray categories = new JSONArray();
        int categoryCount = this.category.size();
        for (int i = 0; i < categoryCount; ++i) {
            categories.put(this.category.get(i));
        }
        ret.put("categories", categories);
        JSONArray series = new JSONArray();
        for (SeriesData data : this.seriesArray) {
            series.put(data.toJSON());
        }
        ret.put("series", series);
        return ret;
    }
}
