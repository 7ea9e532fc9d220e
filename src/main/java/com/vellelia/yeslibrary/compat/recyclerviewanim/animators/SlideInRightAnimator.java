/*
 * Slides items in from the right while fading in, and out to the right while fading out. Adds
 * start one root-view width to the right at zero alpha and animate back to zero offset and full
 * alpha. Removals reverse this, and the caller's listener is attached to each animation.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Added items slide in from the right edge of the screen while fading in; removed items slide back out.
 */
public class SlideInRightAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Using the root view's width rather than the item's puts the item past the right edge
        // wherever it sits, e.g. 1080 px right of its slot in a 1080 px root.
        view.setTranslationX(view.getRootView().getWidth());
        view.setAlpha(0);
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(holder.itemView)
                .translationX(0)
                .alpha(1)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setListener(listener)
                .start();
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
        View view = holder.itemView;
        ViewCompat.animate(view)
                .translationX(view.getRootView().getWidth())
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setInterpolator(mInterpolator)
                .setListener(listener)
                .start();
    }
}
