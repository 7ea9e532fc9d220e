/*
 * Holds a chart's category labels in order. Position i is the x position that Chart plots each
 * series' i-th value at, and the label that Chart's axis formatter returns for it.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.chart;

import java.util.ArrayList;
import java.util.Arrays;

public class CategoryData {
    private final ArrayList<String> valueArray;

    public CategoryData() {
        valueArray = new ArrayList<>();
    }

    public CategoryData(String[] values) {
        valueArray = new ArrayList<>(Arrays.asList(values));
    }

    public void add(String value) {
        valueArray.add(value);
    }

    public String get(int index) {
        return valueArray.get(index);
    }

    public int size() {
        return valueArray.size();
    }
}
