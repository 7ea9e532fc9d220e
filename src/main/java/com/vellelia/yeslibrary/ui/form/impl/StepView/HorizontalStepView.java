/*
 * Lays out each step as a vertical column: an indicator row of line half, icon, line half, then
 * the step's texts below. The columns sit side by side in the horizontal row that refresh builds,
 * so the adjoining line halves of neighbouring columns meet and form one continuous line.
 */
package com.vellelia.yeslibrary.ui.form.impl.StepView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

/**
 * Steps side by side: the icons on one horizontal line, each title and its texts centred below
 * its icon.
 */
public class HorizontalStepView extends BaseStepView {

    /**
     * Fixed column width used only when scrolling, so the row can grow wider than its container.
     */
    private final int stepWidth = MetricsUtil.dip2px(96);

    public HorizontalStepView(Context context) {
        super(context);
    }

    @Override
    int getStepsOrientation() {
        return LinearLayout.HORIZONTAL;
    }

    @Override
    ViewGroup newScroller() {
        HorizontalScrollView scroller = new HorizontalScrollView(getContext());
        scroller.setHorizontalScrollBarEnabled(false);
        return scroller;
    }

    @Override
    View newStepView(int step, int lineBeforeColor, int lineAfterColor, boolean first, boolean last, boolean scroll) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // Without scrolling all steps share the width equally.
        column.setLayoutParams(scroll
                ? new LinearLayout.LayoutParams(stepWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout indicator = new LinearLayout(getContext());
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        // The two halves take equal weight, keeping the icon centred in the column; the first
        // step's left half and the last step's right half are invisible.
        indicator.addView(newLine(lineBeforeColor, first), new LinearLayout.LayoutParams(0, lineWidth, 1f));
        indicator.addView(newIcon(step), new LinearLayout.LayoutParams(iconSize, iconSize));
        indicator.addView(newLine(lineAfterColor, last), new LinearLayout.LayoutParams(0, lineWidth, 1f));
        // The row is exactly iconSize tall and centred vertically, so the lines pass through the
        // icon's centre.
        column.addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, iconSize));

        addTexts(column, step, Gravity.CENTER_HORIZONTAL);
        return column;
    }
}
