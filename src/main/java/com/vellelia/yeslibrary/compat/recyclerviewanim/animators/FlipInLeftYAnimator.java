/*
 * Flips RecyclerView items about the vertical axis without changing alpha. preAnimateAddImpl turns
 * the view to +90 degrees, where it is edge-on and so unseen. animateAddImpl rotates it flat to 0,
 * and animateRemoveImpl rotates it on to -90.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Added items flip in from the left edge; removed items flip away the other way.
 */
public class FlipInLeftYAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Going from +90 to 0 on add and from 0 to -90 on remove keeps the rotation decreasing. A
        // removed item therefore continues the same turn instead of reversing it.
        view.setRotationY(90);
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(holder.itemView)
                .rotationY(0)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setListener(listener)
                .start();
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
        View view = holder.itemView;
        ViewCompat.animate(view)
                .rotationY(-90)
                .setDuration(getRemoveDuration())
                .setInterpolator(mInterpolator)
                .setListener(listener)
                .start();
    }
}
