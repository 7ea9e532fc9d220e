package com.vellelia.yeslibrary.ui.form.impl.StepView;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

import java.util.List;

/**
 * A step indicator: a row or column of steps, each with an icon on a connecting line and a title,
 * message and date-time text. Steps before the completing position are complete, the step at it
 * is in progress (attention), and later steps are not reached yet. The setters return the view so
 * calls can be chained.
 */
public interface IStepsView extends IComponentImpl {

    IStepsView setStepNum(int stepNum);

    /**
     * Text lists are read by step index; a missing or empty entry shows no text.
     */
    IStepsView setTitleTexts(@Nullable List<String> titles);

    IStepsView setMessagesTexts(@Nullable List<String> messages);

    IStepsView setDateTimesTexts(@Nullable List<String> dateTimes);

    /**
     * Index of the step in progress.
     */
    IStepsView setStepsViewIndicatorCompletingPosition(int position);

    IStepsView setStepsViewIndicatorAttentionIcon(@Nullable Drawable drawable);

    IStepsView setStepsViewIndicatorCompleteIcon(@Nullable Drawable drawable);

    IStepsView setStepsViewIndicatorDefaultIcon(@Nullable Drawable drawable);

    /**
     * With scrolling the steps keep their own size and scroll when they do not fit; without it
     * they share the available space.
     */
    IStepsView setScroll(boolean scroll);

    /**
     * Shows the steps in reverse order, the last step first.
     */
    IStepsView reverseDraw(boolean reverse);

    IStepsView setStepsViewIndicatorUnCompletedLineColor(@ColorInt int color);

    IStepsView setStepsViewIndicatorCompletedLineColor(@ColorInt int color);

    IStepsView setStepViewComplectedTextColor(@ColorInt int color);

    IStepsView setStepViewUnComplectedTextColor(@ColorInt int color);

    /**
     * Rebuilds the steps from the current settings.
     */
    void refresh();
}
