/*
 * Declares the child-management methods shared by the layout wrappers: adding, removing, counting
 * and fetching children, plus setting a layout animation. Every method matches an
 * android.view.ViewGroup signature, so any ViewGroup subclass satisfies it without extra code.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface IViewGroupImpl extends IComponentImpl {

    void setLayoutAnimation(LayoutAnimationController controller);

    void addView(View child);

    void addView(View child, int index);

    void addView(View child, int width, int height);

    void addView(View child, ViewGroup.LayoutParams params);

    void addView(View child, int index, ViewGroup.LayoutParams params);

    void removeViews(int start, int count);

    View getChildAt(int index);

    int getChildCount();
}
