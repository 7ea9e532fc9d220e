/*
 * Rating control contract on top of the component methods. Its listener, star count, rating, step
 * size and tint setters take the same arguments as the RatingBar methods of the same names.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.RatingBar;

/**
 * 评分控件接口
 */
public interface IRatingBarImpl extends IComponentImpl {
    void setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener l);

    void setNumStars(int i);

    void setIsIndicator(boolean indicator);

    void setRating(float rating);

    /**
     * Sets the rating granularity; for example, 0.5 allows half stars.
     */
    void setStepSize(float stepSize);

    void setSecondaryProgressTintList(@Nullable ColorStateList tint);

    void setProgressTintList(@Nullable ColorStateList tint);

    void setProgressBackgroundTintList(@Nullable ColorStateList tint);

    /**
     * Takes one drawable for each of the background, progress and secondary progress layers.
     */
    void setDrawable(Drawable background, Drawable progress, Drawable secondaryProgress);
}
