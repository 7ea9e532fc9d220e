/*
 * Lays out the steps one below the other by supplying BaseStepView with a vertical orientation, a
 * NestedScrollView with no scroll bar, and one row per step. Each row is a horizontal
 * LinearLayout. On the left is a narrow indicator column holding a line of fixed height, the icon,
 * and a weighted line below it. On the right is a text column that takes the remaining width and
 * sets the row's height.
 */
package com.vellelia.yeslibrary.ui.form.impl.StepView;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

/**
 * Steps one below the other: the icons on a vertical line at the left, each step's texts to the
 * right of its icon.
 */
public class VerticalStepView extends BaseStepView {

    /**
     * Spacing in pixels. It is the height of the short line above each icon and the padding around
     * the texts; the bottom padding is doubled so that rows stand apart.
     */
    private final int gap = MetricsUtil.dip2px(8);

    public VerticalStepView(Context context) {
        super(context);
    }

    @Override
    int getStepsOrientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    ViewGroup newScroller() {
        NestedScrollView scroller = new NestedScrollView(getContext());
        scroller.setVerticalScrollBarEnabled(false);
        return scroller;
    }

    @Override
    View newStepView(int step, int lineBeforeColor, int lineAfterColor, boolean first, boolean last, boolean scroll) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The indicator column stretches to the row's height, so the line below the icon reaches
        // the next step.
        LinearLayout indicator = new LinearLayout(getContext());
        indicator.setOrientation(LinearLayout.VERTICAL);
        indicator.setGravity(Gravity.CENTER_HORIZONTAL);
        // The segment above the icon is always gap tall; newLine is given the first flag so the
        // first row's upper segment can differ.
        indicator.addView(newLine(lineBeforeColor, first), new LinearLayout.LayoutParams(lineWidth, gap));
        indicator.addView(newIcon(step), new LinearLayout.LayoutParams(iconSize, iconSize));
        // Zero height with weight 1 gives this segment whatever height is left after gap and
        // iconSize. For example, a 100 px row with gap 16 px and icon 24 px leaves 60 px.
        indicator.addView(newLine(lineAfterColor, last), new LinearLayout.LayoutParams(lineWidth, 0, 1f));
        row.addView(indicator, new LinearLayout.LayoutParams(iconSize, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(gap, gap, gap, gap * 2);
        addTexts(texts, step, Gravity.START);
        // Width 0 with weight 1 gives the texts all the width beside the icon column, and their
        // wrapped height decides the row's height.
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }
}
