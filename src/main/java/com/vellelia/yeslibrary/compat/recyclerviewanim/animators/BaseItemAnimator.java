/*
 * Queues each remove, add, move and change request in a pending list, preparing the view first.
 * runPendingAnimations then starts them in phases: removals at once, moves and changes after the
 * remove duration, and additions after the removal plus the longer of the move and change
 * durations. Holders move from pending lists to running lists when scheduled. Each animation's
 * listener takes its holder off again and calls dispatchFinishedWhenDone, which reports completion
 * once all eight lists are empty. endAnimation cuts a holder out of every list, restoring its view
 * and sending the matching finished callback, and endAnimations does this for every holder it
 * knows.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.holder.AnimateViewHolder;
import com.vellelia.yeslibrary.compat.recyclerviewanim.internal.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * An item animator whose subclasses only say how an item appears and disappears: they put an added
 * item in its start state (preAnimateAddImpl) and animate it in (animateAddImpl), and animate a
 * removed item out (animateRemoveImpl). Moves slide items to their new place and changes
 * cross-fade, as in the default animator. Removals run first, then moves and changes, then
 * additions. A view holder that implements {@link AnimateViewHolder} animates itself instead.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Interpolator available to subclasses for their add and remove animations; the move and
     * change animations here do not apply it.
     */
    protected Interpolator mInterpolator = new DecelerateInterpolator();

    /**
     * Requests received since the last runPendingAnimations that are not yet scheduled.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<MoveInfo> pendingMoves = new ArrayList<>();
    private final List<ChangeInfo> pendingChanges = new ArrayList<>();

    /**
     * Holders whose add or remove animation is scheduled or running; subclasses can see these
     * lists.
     */
    protected final List<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    protected final List<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    /**
     * A queued move: the holder with its old and new layout positions.
     */
    private static class MoveInfo {
        final RecyclerView.ViewHolder holder;
        final int fromX, fromY, toX, toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    private static class ChangeInfo {
        /**
         * Not final, because either holder is set to null once its side of the change has been
         * ended or not scheduled.
         */
        RecyclerView.ViewHolder oldHolder, newHolder;
        final int fromX, fromY, toX, toY;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    public BaseItemAnimator() {
        super();
    }

    /**
     * Replaces the interpolator that subclasses use; the default decelerates.
     */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * Puts an added item in the state it animates in from. Nothing by default.
     */
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    }

    /**
     * Prepares a removed item before it animates out. Nothing by default.
     */
    protected void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
    }

    /**
     * Animates a removed item out; the animation must end through the given listener.
     */
    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    /**
     * Animates an added item from its start state back to its normal state; the animation must
     * end through the given listener.
     */
    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Any animation still running on this holder is finished first, so its listener cannot
        // undo the state set up next.
        endAnimation(holder);
        // The view is cleared through ViewHelper before it is prepared for its animation.
        ViewHelper.clear(holder.itemView);
        // Holders implementing AnimateViewHolder get their own hooks instead of the animator's.
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateRemoveImpl(holder);
        } else {
            preAnimateRemoveImpl(holder);
        }
        pendingRemovals.add(holder);
        // Returning true asks RecyclerView to call runPendingAnimations.
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        ViewHelper.clear(holder.itemView);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateAddImpl(holder);
        } else {
            preAnimateAddImpl(holder);
        }
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // A view already offset by an earlier move starts from where it is drawn, not from its
        // layout position.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // With no distance, the move is reported finished at once and false means there is nothing
        // to run.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is already at its new place; it is shifted back and slides from there.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        // Moving from y 0 to 100 sets translationY to -100, so the view still appears at 0 and
        // slides to 100 as the translation returns to 0.
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            // The same holder on both sides is just a move.
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // Translation and alpha are read before endAnimation and written back, so the old view
        // slides and fades from where it currently appears.
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        float alpha = oldHolder.itemView.getAlpha();
        endAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        oldHolder.itemView.setAlpha(alpha);
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new view is offset back to where the old view is drawn: from y 0 to 100 with an
            // old translation of 20, the delta is 80 and translationY becomes -80, so it appears
            // at 20.
            int deltaX = (int) (toX - fromX - translationX);
            int deltaY = (int) (toY - fromY - translationY);
            newHolder.itemView.setTranslationX(-deltaX);
            newHolder.itemView.setTranslationY(-deltaY);
            // The new view starts invisible and fades in.
            newHolder.itemView.setAlpha(0);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !pendingRemovals.isEmpty();
        boolean moves = !pendingMoves.isEmpty();
        boolean changes = !pendingChanges.isEmpty();
        boolean additions = !pendingAdditions.isEmpty();
        if (!removals && !moves && !changes && !additions) {
            return;
        }
        // Removals start immediately.
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            doAnimateRemove(holder);
        }
        pendingRemovals.clear();

        // The lists are copied and the pending ones cleared, so requests that arrive while these
        // wait go to the next run.
        final List<MoveInfo> moveList = new ArrayList<>(pendingMoves);
        pendingMoves.clear();
        final List<ChangeInfo> changeList = new ArrayList<>(pendingChanges);
        pendingChanges.clear();
        final List<RecyclerView.ViewHolder> addList = new ArrayList<>(pendingAdditions);
        pendingAdditions.clear();

        long removeDuration = removals ? getRemoveDuration() : 0;
        long moveDuration = moves ? getMoveDuration() : 0;
        long changeDuration = changes ? getChangeDuration() : 0;
        // Only phases that have work add time: a remove duration of 120 and a move duration of 250
        // give an addition delay of 370, and additions alone give 0.
        final long additionDelay = removeDuration + Math.max(moveDuration, changeDuration);

        Runnable movesAndChanges = new Runnable() {
            @Override
            public void run() {
                for (MoveInfo move : moveList) {
                    // A holder missing from moveAnimations had its move ended while waiting, so it
                    // is skipped; one still there is taken off, and doAnimateMove adds it back
                    // when it starts.
                    if (moveAnimations.remove(move.holder)) {
                        doAnimateMove(move);
                    }
                }
                for (ChangeInfo change : changeList) {
                    if (!changeAnimations.remove(change.oldHolder)) {
                        // A side ended while waiting is set to null so that doAnimateChange skips
                        // it.
                        change.oldHolder = null;
                    }
                    if (!changeAnimations.remove(change.newHolder)) {
                        change.newHolder = null;
                    }
                    doAnimateChange(change);
                }
            }
        };
        // A view to post delayed work on; it is only used when moves or changes are queued, and
        // then it comes from one of them.
        View anyView = firstView(moveList, changeList, addList);
        if (moves || changes) {
            // Holders waiting for their move or change are already known to the animator so that
            // isRunning and endAnimations see them.
            for (MoveInfo move : moveList) {
                moveAnimations.add(move.holder);
            }
            for (ChangeInfo change : changeList) {
                if (change.oldHolder != null) {
                    changeAnimations.add(change.oldHolder);
                }
                if (change.newHolder != null) {
                    changeAnimations.add(change.newHolder);
                }
            }
            if (removals) {
                // Moves and changes wait until the removals have had their duration.
                ViewCompat.postOnAnimationDelayed(anyView, movesAndChanges, removeDuration);
            } else {
                movesAndChanges.run();
            }
        }
        if (additions) {
            // Holders waiting for their addition are already known to the animator so that
            // isRunning and endAnimations see them.
            mAddAnimations.addAll(addList);
            Runnable adder = new Runnable() {
                @Override
                public void run() {
                    for (RecyclerView.ViewHolder holder : addList) {
                        // Skips holders whose addition was ended while waiting.
                        if (mAddAnimations.contains(holder)) {
                            doAnimateAdd(holder);
                        }
                    }
                }
            };
            if (additionDelay > 0) {
                // The delayed additions are posted on the first added view.
                ViewCompat.postOnAnimationDelayed(addList.get(0).itemView, adder, additionDelay);
            } else {
                adder.run();
            }
        }
    }

    private static View firstView(List<MoveInfo> moves, List<ChangeInfo> changes, List<RecyclerView.ViewHolder> adds) {
        if (!moves.isEmpty()) {
            return moves.get(0).holder.itemView;
        }
        if (!changes.isEmpty()) {
            ChangeInfo c = changes.get(0);
            // Falls back to the new view when the old side has been set to null.
            return c.oldHolder != null ? c.oldHolder.itemView : c.newHolder.itemView;
        }
        return adds.isEmpty() ? null : adds.get(0).itemView;
    }

    private void doAnimateRemove(RecyclerView.ViewHolder holder) {
        // Registered as running before the animation starts, so isRunning stays true until
        // RemoveListener takes the holder off.
        mRemoveAnimations.add(holder);
        dispatchRemoveStarting(holder);
        ViewPropertyAnimatorListener listener = new RemoveListener(holder);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).animateRemoveImpl(holder, listener);
        } else {
            animateRemoveImpl(holder, listener);
        }
    }

    private void doAnimateAdd(RecyclerView.ViewHolder holder) {
        // The holder is already in mAddAnimations from runPendingAnimations; AddListener removes
        // it when the animation ends.
        dispatchAddStarting(holder);
        ViewPropertyAnimatorListener listener = new AddListener(holder);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).animateAddImpl(holder, listener);
        } else {
            animateAddImpl(holder, listener);
        }
    }

    private void doAnimateMove(final MoveInfo move) {
        final RecyclerView.ViewHolder holder = move.holder;
        moveAnimations.add(holder);
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        // Slides the translation back to zero, which leaves the view at its new layout place.
        animation.translationX(0).translationY(0).setDuration(getMoveDuration()).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                dispatchMoveStarting(holder);
            }

            @Override
            public void onAnimationEnd(View view) {
                // The listener is detached so that a later animation on the same view does not
                // call it again.
                animation.setListener(null);
                moveAnimations.remove(holder);
                dispatchMoveFinished(holder);
                dispatchFinishedWhenDone();
            }

            @Override
            public void onAnimationCancel(View view) {
                // A cancelled move snaps to its final place.
                view.setTranslationX(0);
                view.setTranslationY(0);
            }
        }).start();
    }

    private void doAnimateChange(final ChangeInfo change) {
        final RecyclerView.ViewHolder oldHolder = change.oldHolder;
        final RecyclerView.ViewHolder newHolder = change.newHolder;
        if (oldHolder != null) {
            changeAnimations.add(oldHolder);
            final ViewPropertyAnimatorCompat out = ViewCompat.animate(oldHolder.itemView).setDuration(getChangeDuration());
            // The old view slides by the layout distance while it fades out, following the new
            // view.
            out.translationX(change.toX - change.fromX).translationY(change.toY - change.fromY).alpha(0)
                    .setListener(new ChangeListener(oldHolder, true, out)).start();
        }
        if (newHolder != null) {
            changeAnimations.add(newHolder);
            final ViewPropertyAnimatorCompat in = ViewCompat.animate(newHolder.itemView);
            // The new view slides from the old view's place to its own while it fades in.
            in.translationX(0).translationY(0).setDuration(getChangeDuration()).alpha(1)
                    .setListener(new ChangeListener(newHolder, false, in)).start();
        }
    }

    /**
     * One listener per side of a change; oldItem tells RecyclerView which side finished.
     */
    private class ChangeListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;
        private final boolean oldItem;
        private final ViewPropertyAnimatorCompat animation;

        ChangeListener(RecyclerView.ViewHolder holder, boolean oldItem, ViewPropertyAnimatorCompat animation) {
            this.holder = holder;
            this.oldItem = oldItem;
            this.animation = animation;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchChangeStarting(holder, oldItem);
        }

        @Override
        public void onAnimationEnd(View view) {
            // Alpha and translation are reset so the view is reused in its normal state.
            animation.setListener(null);
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
            changeAnimations.remove(holder);
            dispatchChangeFinished(holder, oldItem);
            dispatchFinishedWhenDone();
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }

    /**
     * Ends an add animation: the item is back in its normal state.
     */
    protected class AddListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;

        protected AddListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
            // Detaches this listener from the view's animator before the view is cleared through
            // ViewHelper.
            ViewCompat.animate(view).setListener(null);
            ViewHelper.clear(view);
            mAddAnimations.remove(holder);
            dispatchAddFinished(holder);
            dispatchFinishedWhenDone();
        }

        @Override
        public void onAnimationCancel(View view) {
            ViewHelper.clear(view);
        }
    }

    /**
     * Ends a remove animation: the item's properties are reset for reuse.
     */
    protected class RemoveListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;

        protected RemoveListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.animate(view).setListener(null);
            ViewHelper.clear(view);
            mRemoveAnimations.remove(holder);
            dispatchRemoveFinished(holder);
            dispatchFinishedWhenDone();
        }

        @Override
        public void onAnimationCancel(View view) {
            ViewHelper.clear(view);
        }
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Stops any running property animation on the view first.
        ViewCompat.animate(view).cancel();
        // Walks back to front so that removing an entry does not skip the next one.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                view.setTranslationX(0);
                view.setTranslationY(0);
                dispatchMoveFinished(holder);
                pendingMoves.remove(i);
            }
        }
        // A holder can be either side of a queued change.
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo change = pendingChanges.get(i);
            if (change.oldHolder == holder || change.newHolder == holder) {
                boolean old = change.oldHolder == holder;
                ViewHelper.clear(view);
                dispatchChangeFinished(holder, old);
                // Only the matching side is dropped; the change stays queued while its other side
                // remains.
                if (old) {
                    change.oldHolder = null;
                } else {
                    change.newHolder = null;
                }
                if (change.oldHolder == null && change.newHolder == null) {
                    pendingChanges.remove(i);
                }
            }
        }
        // A removal or addition that never started still gets its finished callback.
        if (pendingRemovals.remove(holder)) {
            ViewHelper.clear(view);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            ViewHelper.clear(view);
            dispatchAddFinished(holder);
        }
        // Animations that were started end through their listeners when cancelled; a holder still
        // waiting for its delayed addition ends here.
        if (mAddAnimations.remove(holder)) {
            ViewHelper.clear(view);
            dispatchAddFinished(holder);
        }
        if (mRemoveAnimations.remove(holder)) {
            ViewHelper.clear(view);
            dispatchRemoveFinished(holder);
        }
        // A move that is scheduled or running is snapped to its end.
        if (moveAnimations.remove(holder)) {
            view.setTranslationX(0);
            view.setTranslationY(0);
            dispatchMoveFinished(holder);
        }
        if (changeAnimations.remove(holder)) {
            ViewHelper.clear(view);
            dispatchChangeFinished(holder, false);
        }
        // Reports the whole set as finished if this was the last holder.
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        // Waiting and running lists both count, so RecyclerView sees work that is still scheduled
        // behind a delay.
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty() || !mAddAnimations.isEmpty() || !mRemoveAnimations.isEmpty()
                || !moveAnimations.isEmpty() || !changeAnimations.isEmpty();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Holders are gathered into a separate list first, because endAnimation removes them from
        // the lists being read.
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        holders.addAll(pendingRemovals);
        holders.addAll(pendingAdditions);
        for (MoveInfo move : pendingMoves) {
            holders.add(move.holder);
        }
        for (ChangeInfo change : pendingChanges) {
            if (change.oldHolder != null) {
                holders.add(change.oldHolder);
            }
            if (change.newHolder != null) {
                holders.add(change.newHolder);
            }
        }
        holders.addAll(mAddAnimations);
        holders.addAll(mRemoveAnimations);
        holders.addAll(moveAnimations);
        holders.addAll(changeAnimations);
        for (RecyclerView.ViewHolder holder : holders) {
            endAnimation(holder);
        }
        // Also reports completion when there were no holders at all.
        dispatchFinishedWhenDone();
    }
}
