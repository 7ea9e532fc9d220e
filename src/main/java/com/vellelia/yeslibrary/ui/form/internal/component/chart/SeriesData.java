/*
 * Holds one chart series: a title and an ordered list of BigDecimal values, one per category
 * position. toJSON writes it as an object with "name" and "data".
 */
package com.vellelia.yeslibrary.ui.form.internal.component.chart;

import com.vellelia.yeslibrary.common.json.JSONHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeriesData {
    private String title = "";
    private final ArrayList<BigDecimal> valueArray;

    public SeriesData() {
        valueArray = new ArrayList<>();
    }

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal string, so 0.1 is stored as
     * 0.1 rather than as its full binary expansion.
     */
    public SeriesData(String title, double[] values) {
        this.title = title;
        valueArray = new ArrayList<>();
        for (double value : values) {
            valueArray.add(BigDecimal.valueOf(value));
        }
    }

    /**
     * Appends size zeros after any existing values. ChartModelBuilder calls it on a fresh series
     * so that set can later fill positions by category index.
     */
    public void init(int size) {
        for (int i = 0; i < size; ++i) {
            this.valueArray.add(new BigDecimal(0));
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void add(BigDecimal value) {
        this.valueArray.add(value);
    }

    /**
     * An index outside the current size is ignored without error, while get throws for one.
     */
    public void set(int index, BigDecimal value) {
        if (index >= 0 && index < valueArray.size()) {
            this.valueArray.set(index, value);
        }
    }

    public BigDecimal get(int index) {
        return this.valueArray.get(index);
    }

    public int size() {
        return this.valueArray.size();
    }

    public JSONObject toJSON() throws Exception {
        JSONObject ret = new JSONObject();
        JSONHelper.writeToJSON(ret, "name", this.title, "");
        JSONArray array = new JSONArray();
        for (BigDecimal value : this.valueArray) {
            array.put(value);
        }
        ret.put("data", array);
        return ret;
    }
}
