/*
 * Scales RecyclerView items on both axes while holding the left edge still. Before scaling, both
 * preAnimateAddImpl and animateRemoveImpl set pivotX to 0. animateAddImpl grows the view from 0 to
 * 1, and the remove path shrinks it from its current scale to 0.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Added items grow from nothing about their left edge; removed items shrink away the same way.
 */
public class ScaleInLeftAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // pivotX of 0 anchors the left edge, so the item grows rightward from it. pivotY is left
        // unchanged, so vertical scaling happens about the existing pivotY.
        view.setPivotX(0);
        view.setScaleX(0);
        view.setScaleY(0);
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(holder.itemView)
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
        // The remove path sets its own pivot rather than relying on the add hook having run on
        // this view.
        view.setPivotX(0);
        ViewCompat.animate(view)
                .scaleX(0)
                .scaleY(0)
                .setDuration(getRemoveDuration())
                .setInterpolator(mInterpolator)
                .setListener(listener)
                .start();
    }
}
