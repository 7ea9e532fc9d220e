/*
 * Slides a bottom-anchored view, the operation bar, down out of sight and back in response to
 * vertical touch scrolling in a CoordinatorLayout. At the start of each gesture it records whether
 * the bar sits fully shown (translationY 0) or fully hidden (translationY equal to its height). It
 * declines gestures that begin with the bar in between. While the bar started shown, pre-scroll
 * distance drags it down until it reaches its height and then animates the rest. A fling or the
 * end of the scroll completes the hide or the show once per gesture. A bar that started hidden
 * comes back only after an upward fling followed by the end of the scroll.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.shrinkview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/**
 * 描述OperationBar的靠边状态变换行为
 */
public class OperationBarBehavior extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    private static final int ANIMATOR_DURATION = 200;

    /**
     * 是否第一次手指触碰处于显示状态,默认处于显示状态
     */
    private boolean isStartShow = true;

    /**
     * 是否第一次手指触碰时处于显示状态并且已经表现出了隐藏或显示状态
     */
    private boolean isStartShowAndShowOrHide = false;

    /**
     * 是否第一次手指触碰时处于非显示状态并此次手势为手指向上滑动
     */
    private boolean isNotStartShowAndFlingUp = false;

    /**
     * Sum of dy since the gesture began. Example with a height of 120: dy 30 then 50 gives 80 and
     * translationY 80; another 50 gives 130, which is at least 120, so the hide animation runs and
     * later pre-scrolls are ignored.
     */
    private int dySum;

    public OperationBarBehavior() {
        super();
    }

    public OperationBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        boolean ret = false;
        // Only touch-driven scrolls are tracked, so the non-touch scrolling that follows a fling
        // starts no new gesture.
        if (type == ViewCompat.TYPE_TOUCH) {
            if ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) { // 开始滚动时对垂直方向的滚动进行监听
                ret = true;
            }
        }
        if (ret) {
            float start = child.getTranslationY(); // hide or not
            float height = child.getHeight();
            // These are exact float comparisons, so a bar caught mid-animation at any other offset
            // makes the gesture be declined.
            if (start == height) {
                isStartShow = false;
            } else if (start == 0) {
                isStartShow = true;
            } else {
                ret = false;
            }
        }

        if (ret) {
            // Per-gesture state is reset only for gestures that are accepted.
            dySum = 0;
            isStartShowAndShowOrHide = false;
            isNotStartShowAndFlingUp = false;
        }
        return ret;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                  @NonNull View child, @NonNull View target, int dx, int dy,
                                  @NonNull int[] consumed, int type) {
        if (!isStartShow) { // 如果开始不处于显示状态，则永不隐藏
            return;
        }

        if (isStartShowAndShowOrHide) {
            return;
        }

        dySum += dy;
        // Scrolling back past the starting point clamps the bar at fully shown instead of moving
        // it upward.
        if (dySum <= 0) {
            child.setTranslationY(0);
        } else {
            int height = child.getHeight();
            if (dySum < height) {
                child.setTranslationY(dySum);
            } else {
                isStartShowAndShowOrHide = true;
                hide(child);
            }
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
        // A drag that neither reached full height nor was settled by a fling is finished as a
        // hide. hide(child, false) leaves a bar still at 0 where it is.
        if (isStartShow && !isStartShowAndShowOrHide) {
            hide(child, false);
        } else if (isNotStartShowAndFlingUp) {
            show(child);
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {
        if (isStartShow) { // 开始时为显示状态
            if (isStartShowAndShowOrHide) { // 已经隐藏或显示
                return false;
            }
            isStartShowAndShowOrHide = true;

            // A positive velocity hides the bar and any other value shows it. Returning false lets
            // the scrolling target still handle the fling.
            if (velocityY > 0) { // 下滑
                hide(child);
            } else {
                show(child);
            }
        } else if (velocityY < 0) { // 非显示状态并且上移
            // This only marks the gesture; the bar is shown later in onStopNestedScroll.
            isNotStartShowAndFlingUp = true;
        }
        return false;
    }

    private void hide(View view) {
        hide(view, true);
    }

    private void hide(View view, boolean flingAnimation) {
        ViewPropertyAnimator animator = view.animate();
        // The running animation is cancelled first, so the translation read next is the current
        // one and two animations never compete.
        animator.cancel();
        int height = view.getHeight();
        float translationY = view.getTranslationY();
        if (translationY == height) {
            return;
        }
        // For the non-fling path, a bar that was never dragged stays shown, while a partly dragged
        // bar animates the rest of the way down.
        if (!flingAnimation && translationY == 0) {
            return;
        }
        animator.translationY(height)
                .setInterpolator(INTERPOLATOR)
                .setDuration(ANIMATOR_DURATION)
                .start();
    }

    private void show(View view) {
        ViewPropertyAnimator animator = view.animate();
        animator.cancel();
        // The bar is already fully shown, so no animation is started.
        if (view.getTranslationY() == 0) {
            return;
        }
        animator.translationY(0)
                .setInterpolator(INTERPOLATOR)
                .setDuration(ANIMATOR_DURATION)
                .start();
    }
}
