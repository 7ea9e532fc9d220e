/*
 * Slides items up into place while fading in, and down while fading out. Adds start one item
 * height below their slot at zero alpha and animate to zero offset and full alpha. Removals move
 * down by that height to zero alpha, and the caller's listener is attached to each animation.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Added items slide from below while fading in; removed items slide back out.
 */
public class SlideInUpAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // The offset is the item's own height, not the list's, so a 120 px item starts only 120 px
        // below its slot.
        view.setTranslationY(view.getHeight());
        view.setAlpha(0);
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(holder.itemView)
                .translationY(0)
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
                .translationY(view.getHeight())
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setInterpolator(mInterpolator)
                .setListener(listener)
                .start();
    }
}
