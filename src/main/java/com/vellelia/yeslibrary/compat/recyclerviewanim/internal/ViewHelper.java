/*
 * Puts a view's alpha, scale, translation, rotation and pivot back to their defaults so that a
 * recycled view starts from a neutral state.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.internal;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Resets the animated properties of a view to their defaults.
 */
public final class ViewHelper {

    public static void clear(View v) {
        ViewCompat.setAlpha(v, 1);
        ViewCompat.setScaleY(v, 1);
        ViewCompat.setScaleX(v, 1);
        ViewCompat.setTranslationY(v, 0);
        ViewCompat.setTranslationX(v, 0);
        ViewCompat.setRotation(v, 0);
        ViewCompat.setRotationY(v, 0);
        ViewCompat.setRotationX(v, 0);
        // The pivot is the integer centre of the last measured size; for example, a height of 101
        // gives a pivot of 50.
        ViewCompat.setPivotY(v, v.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(v, v.getMeasuredWidth() / 2);
        // This clears the interpolator and start delay left on the view's animator, so a later
        // animation does not inherit them.
        ViewCompat.animate(v).setInterpolator(null).setStartDelay(0);
    }
}
