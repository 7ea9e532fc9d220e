/*
 * Declares a set of public methods whose signatures match android.view.View, so that form widgets
 * can be driven through interfaces instead of concrete view classes. GIFImageImpl and
 * RatingBarImpl implement sub-interfaces of it and write none of these methods themselves, getting
 * them by inheriting from View.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

/**
 * 控件抽象
 */

public interface IComponentImpl {


    /**
     * View requires the key to be an id resource and rejects other keys with an
     * IllegalArgumentException.
     */
    void setTag(int key, final Object tag);

    void setTag(Object obj);

    Object getTag(int key);

    void invalidate();

    void setOnCreateContextMenuListener(
            View.OnCreateContextMenuListener l);

    void setOnLongClickListener(@Nullable View.OnLongClickListener onLongClickListener);

    void startAnimation(Animation animation);

    /**
     * Measured sizes are meaningful only after a measure pass; getWidth and getHeight only after
     * layout.
     */
    int getMeasuredWidth();

    int getMeasuredHeight();

    void setClickable(boolean clickable);

    int getWidth();

    void setOnClickListener(@Nullable View.OnClickListener l);

    int getHeight();

    void requestLayout();

    ViewParent getParent();


    <T extends View> T findViewById(@IdRes int id);

    void setFocusableInTouchMode(boolean focusableInTouchMode);

    void setLayoutParams(ViewGroup.LayoutParams params);

    ViewGroup.LayoutParams getLayoutParams();

    void setOnFocusChangeListener(View.OnFocusChangeListener l);

    void setFocusable(boolean focusable);

    void setVisibility(int visibility);

    <T extends View> T findViewWithTag(Object tag);

    /**
     * Accepts any Runnable, whatever the parameter name says; View returns false when it could not
     * queue it.
     */
    boolean post(Runnable onScrollBackward);

    Context getContext();

    int getVisibility();

    int getPaddingLeft();

    int getPaddingRight();

    void setId(@IdRes int id);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    ViewTreeObserver getViewTreeObserver();

    View findFocus();

    boolean requestFocus();

    boolean hasFocus();

    void setPadding(int left, int top, int right, int bottom);

    int getPaddingTop();

    int getPaddingBottom();

    Drawable getBackground();

    /**
     * Listeners are removed by instance, so keep the same object to pass to
     * removeOnLayoutChangeListener.
     */
    void addOnLayoutChangeListener(
            View.OnLayoutChangeListener listener);

    void setBackgroundColor(@ColorInt int color);

    void setBackgroundDrawable(Drawable drawable);

    void removeOnLayoutChangeListener(
            View.OnLayoutChangeListener listener);

    /**
     * Replaces any background set through the color or drawable setters.
     */
    void setBackgroundResource(@DrawableRes int resid);

    /**
     * 设置最小的高度
     */
    void setMinimumHeight(int minHeight);
}
