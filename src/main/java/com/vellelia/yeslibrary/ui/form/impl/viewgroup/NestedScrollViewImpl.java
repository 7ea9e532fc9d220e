/*
 * Extends NestedScrollView so it can sit inside another scrolling parent. After the normal touch
 * handling, it asks the parent not to intercept on touch-down, then hands control back once a drag
 * goes in a direction this view cannot scroll, or when the gesture ends. The pointer id and Y
 * recorded on ACTION_DOWN are read by later ACTION_MOVE events of the same gesture, and the return
 * value is always that of super.onTouchEvent.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class NestedScrollViewImpl extends NestedScrollView implements INestedScrollViewImpl {

    public NestedScrollViewImpl(Context context) {
        super(context);
    }

    public NestedScrollViewImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Value held by mActivePointerId before this view has seen its first ACTION_DOWN.
     */
    private static final int INVALID_POINTER = -1;
    /**
     * Set only on ACTION_DOWN and never updated on moves, so each delta is measured from where the
     * gesture started, not from the previous move.
     */
    private int mLastMotionY;
    private int mActivePointerId = INVALID_POINTER;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs the normal scroll handling first, so this view keeps scrolling; the parent requests
        // below only change who may intercept later events.
        boolean value = super.onTouchEvent(event);
        ViewParent parent = this.getParent();
        // With no child there is nothing to scroll, and with no parent there is nothing to ask, so
        // the event is left exactly as super handled it.
        if ((this.getChildCount() > 0) && (parent != null)) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    final int y = (int) event.getY();
                    mLastMotionY = y;

                    mActivePointerId = event.getPointerId(0);
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Returns -1 when the pointer from the down event is no longer part of this
                    // event, and the move is then skipped.
                    final int activePointerIndex = event.findPointerIndex(mActivePointerId);
                    if (activePointerIndex == -1) {
                        break;
                    }
                    final int currentY = (int) event.getY(activePointerIndex);
                    // A finger moving down from Y 100 to 130 gives deltaY 30, and
                    // canScrollVertically(-30) asks whether the content can still scroll up. At
                    // the top it cannot, so the parent may take the drag.
                    final int deltaY = currentY - mLastMotionY;
                    // Let the parent intercept once this view can no longer scroll in the drag direction
                    if ((deltaY != 0) && (!this.canScrollVertically(-deltaY))) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                // The gesture is over, so the parent's interception is restored for the next one.
                case MotionEvent.ACTION_UP:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return value;
    }
}
