package com.vellelia.yeslibrary.ui.form.internal.component.progressindicator;

import java.util.ArrayList;

/**
 * The texts of the steps of a ProgressIndicator: one title, message and date-time per step. A list
 * whose source is not set stays empty, so the step count is the longest of the three.
 */
public class ProgressIndicatorItemsInfo {
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<String> messages = new ArrayList<>();
    private final ArrayList<String> dateTimes = new ArrayList<>();

    public ArrayList<String> getTitles() {
        return titles;
    }

    public ArrayList<String> getMessages() {
        return messages;
    }

    public ArrayList<String> getDataTimes() {
        return dateTimes;
    }

    public int size() {
        return Math.max(titles.size(), Math.max(messages.size(), dateTimes.size()));
    }
}
