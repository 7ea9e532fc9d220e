/*
 * Combines an alpha animation with a scale animation on RecyclerView items. preAnimateAddImpl sets
 * the transparent, enlarged start state. animateAddImpl animates alpha, scaleX and scaleY back to
 * 1 together, and animateRemoveImpl animates them to the same enlarged, transparent end state.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Added items land: they shrink from 1.5x to their size while fading in; removed items grow and fade out.
 */
public class LandingAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setAlpha(0);
        // A scale of 1.5 on both axes, about the view's current pivot, draws a 100 px row 150 px
        // tall. Without the matching scaleY the item would stretch on one axis only.
        view.setScaleX(1.5f);
        view.setScaleY(1.5f);
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(holder.itemView)
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setListener(listener)
                .start();
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
        View view = holder.itemView;
        ViewCompat.animate(view)
                .alpha(0)
                .scaleX(1.5f)
                .scaleY(1.5f)
                .setDuration(getRemoveDuration())
                .setInterpolator(mInterpolator)
                .setListener(listener)
                .start();
    }
}
