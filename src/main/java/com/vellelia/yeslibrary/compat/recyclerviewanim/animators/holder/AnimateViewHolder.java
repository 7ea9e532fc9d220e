/*
 * A contract for view holders that run their own add and remove animations: the pre methods put
 * the holder in its starting state, and the animate methods run the animation and report through
 * the listener.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators.holder;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;

public interface AnimateViewHolder {
        void preAnimateAddImpl(RecyclerView.ViewHolder holder);

        void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);

        void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

        void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);
}
