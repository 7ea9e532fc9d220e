/*
 * Builds the step indicator by dropping its children and recreating them from stored fields on
 * each refresh; subclasses supply only the orientation, the scroll container and the layout of one
 * step, calling back into newIcon, newLine and addTexts to fill it. Each step's state comes from
 * comparing its index with completingPosition: below is complete, equal is in progress, above is
 * default. Line colours, icons and text colours all follow from that comparison, so changing
 * completingPosition is enough to advance the view.
 */
package com.vellelia.yeslibrary.ui.form.impl.StepView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;

import java.util.List;

/**
 * The shared part of the horizontal and vertical step views: the settings, the state of each step
 * and the building of the child views. Every setter rebuilds the steps, so the view always shows
 * its current settings.
 */
abstract class BaseStepView extends FrameLayout implements IStepsView {

    static final int STATE_DEFAULT = 0;
    static final int STATE_ATTENTION = 1;
    static final int STATE_COMPLETE = 2;

    /**
     * Size of each icon and of the default dots drawn by newDot.
     */
    final int iconSize = MetricsUtil.dip2px(24);
    /**
     * Thickness of the connecting lines; the ring of the in-progress dot is twice this.
     */
    final int lineWidth = MetricsUtil.dip2px(2);

    /**
     * With 0 refresh leaves an empty row.
     */
    private int stepNum = 0;
    @Nullable
    private List<String> titles, messages, dateTimes;
    /**
     * A negative value makes every step default; a value of stepNum or more makes every step
     * complete.
     */
    private int completingPosition = 0;
    @Nullable
    private Drawable attentionIcon, completeIcon, defaultIcon;
    private boolean scroll = false;
    private boolean reverse = false;
    int unCompletedLineColor = Color.parseColor("#CCCCCC");
    int completedLineColor;
    int completedTextColor = Color.parseColor("#333333");
    int unCompletedTextColor = Color.parseColor("#999999");

    BaseStepView(Context context) {
        super(context);
        // Read from the primary colour resource here, because a Context is needed to resolve it.
        completedLineColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public IStepsView setStepNum(int stepNum) {
        this.stepNum = stepNum;
        refresh();
        return this;
    }

    @Override
    public IStepsView setTitleTexts(@Nullable List<String> titles) {
        this.titles = titles;
        refresh();
        return this;
    }

    @Override
    public IStepsView setMessagesTexts(@Nullable List<String> messages) {
        this.messages = messages;
        refresh();
        return this;
    }

    @Override
    public IStepsView setDateTimesTexts(@Nullable List<String> dateTimes) {
        this.dateTimes = dateTimes;
        refresh();
        return this;
    }

    @Override
    public IStepsView setStepsViewIndicatorCompletingPosition(int position) {
        this.completingPosition = position;
        refresh();
        return this;
    }

    @Override
    public IStepsView setStepsViewIndicatorAttentionIcon(@Nullable Drawable drawable) {
        this.attentionIcon = drawable;
        refresh();
        return this;
    }

    @Override
    public IStepsView setStepsViewIndicatorCompleteIcon(@Nullable Drawable drawable) {
        this.completeIcon = drawable;
        refresh();
        return this;
    }

    @Override
    public IStepsView setStepsViewIndicatorDefaultIcon(@Nullable Drawable drawable) {
        this.defaultIcon = drawable;
        refresh();
        return this;
    }

    @Override
    public IStepsView setScroll(boolean scroll) {
        this.scroll = scroll;
        refresh();
        return this;
    }

    @Override
    public IStepsView reverseDraw(boolean reverse) {
        this.reverse = reverse;
        refresh();
        return this;
    }

    @Override
    public IStepsView setStepsViewIndicatorUnCompletedLineColor(int color) {
        this.unCompletedLineColor = color;
        refresh();
        return this;
    }

    @Override
    public IStepsView setStepsViewIndicatorCompletedLineColor(int color) {
        this.completedLineColor = color;
        refresh();
        return this;
    }

    @Override
    public IStepsView setStepViewComplectedTextColor(int color) {
        this.completedTextColor = color;
        refresh();
        return this;
    }

    @Override
    public IStepsView setStepViewUnComplectedTextColor(int color) {
        this.unCompletedTextColor = color;
        refresh();
        return this;
    }

    @Override
    public void refresh() {
        // Drops the old child views; all state lives in fields, so nothing is lost.
        removeAllViews();
        LinearLayout steps = new LinearLayout(getContext());
        steps.setOrientation(getStepsOrientation());
        for (int k = 0; k < stepNum; k++) {
            // k is the position on screen; with reverse and stepNum 4, positions 0 to 3 show steps
            // 3, 2, 1, 0.
            int step = reverse ? stepNum - 1 - k : k;
            // The line on each side of a step takes the completed colour when both steps it joins
            // are reached.
            int before = k == 0 ? -1 : (reverse ? step + 1 : step - 1);
            // before and after are the indexes of the shown neighbours, or -1 at the ends; with
            // reverse, stepNum 4 and k 1, step is 2, before 3 and after 1.
            int after = k == stepNum - 1 ? -1 : (reverse ? step - 1 : step + 1);
            // first and last make the outer line halves at the two ends invisible.
            steps.addView(newStepView(step, lineColor(before, step), lineColor(after, step), before < 0, after < 0, scroll));
        }
        // Either way the row fills the width and wraps its height.
        if (scroll) {
            ViewGroup scroller = newScroller();
            scroller.addView(steps);
            addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            addView(steps, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int lineColor(int neighbour, int step) {
        // Example with completingPosition 2: the line joining steps 1 and 2 is completed, the one
        // joining 2 and 3 is not because max is 3; a -1 neighbour always gives the uncompleted
        // colour.
        return neighbour >= 0 && Math.max(neighbour, step) <= completingPosition ? completedLineColor : unCompletedLineColor;
    }

    /**
     * LinearLayout.HORIZONTAL or VERTICAL.
     */
    abstract int getStepsOrientation();

    /**
     * The scrolling container used when scrolling is on.
     */
    abstract ViewGroup newScroller();

    /**
     * The view of one step: its icon between the two line halves, and its texts.
     */
    abstract View newStepView(int step, int lineBeforeColor, int lineAfterColor, boolean first, boolean last, boolean scroll);

    int getState(int step) {
        // Example with completingPosition 2: steps 0 and 1 are complete, 2 is attention, 3 onward
        // default.
        if (step < completingPosition) {
            return STATE_COMPLETE;
        }
        return step == completingPosition ? STATE_ATTENTION : STATE_DEFAULT;
    }

    @NonNull
    View newIcon(int step) {
        AppCompatImageView icon = new AppCompatImageView(getContext());
        Drawable drawable;
        switch (getState(step)) {
            case STATE_COMPLETE:
                // A set icon wins; otherwise a dot in the completed line colour, filled for done
                // steps and a ring for the step in progress.
                drawable = completeIcon != null ? copyOf(completeIcon) : newDot(completedLineColor, true);
                break;
            case STATE_ATTENTION:
                drawable = attentionIcon != null ? copyOf(attentionIcon) : newDot(completedLineColor, false);
                break;
            default:
                // Steps not yet reached get a filled dot in the uncompleted line colour.
                drawable = defaultIcon != null ? copyOf(defaultIcon) : newDot(unCompletedLineColor, true);
                break;
        }
        icon.setImageDrawable(drawable);
        return icon;
    }

    /**
     * A drawable can sit in one view only, so each step gets its own copy where one can be made.
     */
    private static Drawable copyOf(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        // Without a constant state the same drawable is shared; mutate keeps state changes on one
        // copy from reaching the others.
        return state == null ? drawable : state.newDrawable().mutate();
    }

    /**
     * The icon drawn when none is set: a filled circle, or a ring for the step in progress.
     */
    private Drawable newDot(int color, boolean filled) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        // setSize gives the shape an intrinsic size, which the image view uses when measuring.
        dot.setSize(iconSize, iconSize);
        if (filled) {
            dot.setColor(color);
        } else {
            dot.setColor(Color.WHITE);
            dot.setStroke(lineWidth * 2, color);
        }
        return dot;
    }

    @NonNull
    View newLine(int color, boolean hidden) {
        View line = new View(getContext());
        line.setBackgroundColor(color);
        // INVISIBLE rather than GONE keeps the half's space, so end icons stay in the same place
        // as the others.
        line.setVisibility(hidden ? INVISIBLE : VISIBLE);
        return line;
    }

    /**
     * Adds the title, message and date-time of a step that are not empty.
     */
    void addTexts(LinearLayout parent, int step, int gravity) {
        // Text uses the completed colour up to and including the step in progress.
        int color = step <= completingPosition ? completedTextColor : unCompletedTextColor;
        addText(parent, get(titles, step), color, 14, gravity);
        addText(parent, get(messages, step), color, 12, gravity);
        addText(parent, get(dateTimes, step), color, 12, gravity);
    }

    private void addText(LinearLayout parent, @Nullable String text, int color, int sizeSp, int gravity) {
        // Null from get and empty strings both skip the view, so missing entries take no space.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new AppCompatTextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        // The one-argument setTextSize takes sp.
        view.setTextSize(sizeSp);
        view.setGravity(gravity);
        parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Nullable
    private static String get(@Nullable List<String> list, int index) {
        // A null list, a negative index or a short list gives null rather than throwing.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
}
