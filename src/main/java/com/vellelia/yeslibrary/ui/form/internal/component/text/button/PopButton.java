/*
 * Shows and hides a floating component next to a button: each click either builds the meta's root
 * component as a view added to the hosting fragment's root view, or shrinks and removes that view.
 * Clicks pass through onClick, which builds an AspectJ join point so SingleClickAspect rules can
 * drop rapid repeat clicks. performClick then picks popRootView or hidePopView depending on
 * whether a view carrying root's tag is already attached. That tag is the only link between button
 * and floating view, so bind, unbind and click all find the view by it. Shared state ties the
 * steps together: isTranslate blocks clicks while a scale animation runs, onScrollChangedListener
 * keeps the pop view following the button until hide or unbind releases it, and
 * rootViewRemoveByUnBind lets the next bind restore a pop view that unbind removed.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.button;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPopButton;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.IButtonImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

@SuppressWarnings("rawtypes")
public class PopButton extends Button<MetaPopButton> {

    /**
     * Duration in milliseconds, as Animation.setDuration takes it, shared by the show and hide
     * scale animations.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * True while a show or hide scale animation runs; performClick ignores clicks until
     * onAnimationEnd clears it, so a show and a hide never overlap.
     */
    private boolean isTranslate = false;
    /**
     * Built once in the constructor and reused: each newly created pop view is bound to this same
     * component, and it is unbound again on hide or unbind.
     */
    private final BaseComponent root;
    /**
     * Non-null from the moment popRootView attaches a pop view until hidePopView finishes or
     * onUnBindImpl releases it; its presence means a pop view is showing.
     */
    @Nullable private PopButtonOnScrollChangedListener onScrollChangedListener;
    /**
     * Start scale of the show animation and end scale of the hide animation, set through setInfo;
     * both stay 0 until then, so the view grows from and shrinks to nothing.
     */
    private int horizontalScale;
    private int verticalScale;

    @Override
    public int getComponentType() {
        return 275;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void beforeRefreshImpl() {
        super.beforeRefreshImpl();
        // Refreshes the pop component along with the button so its content is current whenever the
        // button is refreshed, even while it is shown.
        root.refreshImpl();
    }

    public PopButton(MetaPopButton cp, IForm form, @Nullable IListComponent component) {
        super(cp, form, component);
        MetaComponent root = cp.getRoot();
        // Cast to BaseComponent because createView, loadMeta, bindView and unBindImpl are used on
        // it later.
        this.root = (BaseComponent) UIBuilderMap.getBuilder(root).build(root, form, component);
    }

    /**
     * Set only when unbind tears down a showing pop view; the next onBindImpl that finds no tagged
     * view consumes it and shows the pop view again without animation.
     */
    private boolean rootViewRemoveByUnBind = false;

    @Override
    protected void onBindImpl(@NonNull final IButtonImpl impl) {
        super.onBindImpl(impl);
        final ViewGroup fgmRootView = getFragmentRootView();
        if (fgmRootView != null) {
            // If a tagged pop view is still attached, for example when the button is rebound while
            // the pop view stays, root is bound to that view instead of creating a second one.
            View existedPopView = fgmRootView.findViewWithTag(root.getTag());
            if (existedPopView != null) {
                root.bindView(existedPopView);
            } else if(rootViewRemoveByUnBind) {
                rootViewRemoveByUnBind = false;
                // Posted so it runs after the button is laid out, because popRootView reads the
                // button's measured size and window location; impl is cast to View, so the impl
                // must be a View.
                impl.post(new Runnable() {
                    @Override
                    public void run() {
                        popRootView((View) impl, fgmRootView, false);
                    }
                });
            }
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IButtonImpl impl) {
        super.onUnBindImpl(impl);
        // Root is unbound whether or not a pop view is showing; the pop view itself is removed
        // only through release below.
        root.unBindImpl();

        // release removes the pop view and the scroll listener, and the flag records that the
        // removal came from unbind so the next bind can restore it.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.release();
            onScrollChangedListener = null;
            rootViewRemoveByUnBind = true;
        }

    }

    @Override
    public void onClick(View v) {
        /** aop：满足防快速点击的要求 */
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        performClickWithAspect(this, v, joinPoint, aspectOf, proceedingJoinPoint);
    }

    private static final void performClickWithAspect(PopButton popButton, View v,
                                              JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View view = null;
        // Takes the first View argument; here the only argument is v, so view is null only if v
        // was null, and then the click goes through unchecked.
        for (Object arg : args) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (view != null) {
            MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
            Method method = signature.getMethod();
            // A DisableSingleClick annotation on onClick lets every click through; otherwise a
            // click within the app's single-click interval of the previous one is dropped.
            if (!method.isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)) {
                boolean isBurst = XClickUtil.isFastDoubleClick(view, AppInterface.getSingleClickInterval(view.getContext()));
                if (!isBurst) {
                    performClick(popButton, v, proceedingJoinPoint);
                }
            } else {
                performClick(popButton, v, proceedingJoinPoint);
            }
        } else {
            performClick(popButton, v, proceedingJoinPoint);
        }
    }

    private static final void performClick(PopButton popButton, View v, JoinPoint joinPoint) {
        // A click during a running animation does nothing, so a half-shown view is never hidden or
        // shown twice.
        if (popButton.isTranslate) {
            return;
        }

        ViewGroup fgmRootView = popButton.getFragmentRootView();
        // Without a fragment or a fragment view there is no container to hold the pop view, so the
        // click is ignored.
        if (fgmRootView == null) {
            return;
        }
        // Toggles: no tagged view means show with animation, an existing one means hide it.
        View existedPopView = fgmRootView.findViewWithTag(popButton.root.getTag());
        if (existedPopView == null) {
            popButton.popRootView(v, fgmRootView, true);
        } else {
            popButton.hidePopView(existedPopView, fgmRootView);
        }
    }

    /**
     * Only affects animations started after the call; a running animation keeps its scales.
     */
    public void setInfo(int horizontalScale, int verticalScale) {
        this.horizontalScale = horizontalScale;
        this.verticalScale = verticalScale;
    }

    @Nullable
    private ViewGroup getFragmentRootView() {
        Fragment fragment = form.getAndroidProxy().getFragment();
        if (fragment == null) return null;
        View fragmentRootView = fragment.getView();
        if (fragmentRootView == null) return null;
        // The fragment's view must be a ViewGroup, since the pop view is added to it; another type
        // would throw ClassCastException here.
        return (ViewGroup) fragmentRootView;
    }

    /**
     * 这个 v 必须是 {@link PopButton} 本身，因为 {@link MetaPopButton} 的位置是相对 {@link PopButton} 的
     * */
    private void popRootView(View v, ViewGroup fgmRootView, boolean hasAnimation) {
        Context context = v.getContext();
        try {
            // The button's offset inside fgmRootView; pop coordinates computed below are in the
            // same frame because they are applied with setX and setY on a child of fgmRootView.
            int[] locations = getViewLocation(v, fgmRootView);

            int buttonViewLeft = locations[0];
            int buttonViewTop = locations[1];

            // 加载
            View popRootView = root.createView(context);
            root.loadMeta(popRootView);
            if (popRootView == null) return;

            // 设置 状态标签
            popRootView.setTag(root.getTag());
            // 绑定
            root.bindView(popRootView);
            // 刷新
            root.refreshImpl();

            int buttonViewWidth = v.getMeasuredWidth();
            int buttonViewHeight = v.getMeasuredHeight();
            int popViewWidth = 0;
            int popViewHeight = 0;
            int popViewLeft = 0;
            int popViewTop = 0;
            int pivotX;
            int pivotY;
            // A MATCH_PARENT side is replaced below with the free space on the chosen side of the
            // button.
            ViewGroup.LayoutParams params = popRootView.getLayoutParams();
            boolean isMatchParentW = params.width == ViewGroup.LayoutParams.MATCH_PARENT;
            boolean isMatchParentH = params.height == ViewGroup.LayoutParams.MATCH_PARENT;

            // 设置 View 的 大小
            if (isMatchParentW) {
                switch (meta.getLocation()) {
                    case 2:
                    case 4:
                    case 6:
                        popViewWidth = buttonViewLeft;
                        break;
                    case 3:
                    case 5:
                    case 7:
                        popViewWidth = fgmRootView.getWidth() - buttonViewLeft - buttonViewWidth;
                        break;
                    default:
                        popViewWidth = fgmRootView.getWidth();
                        break;
                }
                params.width = popViewWidth;
            }
            // Locations 0, 4 and 5 take the space above the button, 1, 6 and 7 the space below it,
            // and any other location the full height; e.g. root height 1920, button top 1000 and
            // height 100 with location 1 gives 820.
            if (isMatchParentH) {
                switch (meta.getLocation()) {
                    case 0:
                        popViewHeight = buttonViewTop;
                        break;
                    case 1:
                        popViewHeight = fgmRootView.getHeight() - buttonViewTop - buttonViewHeight;
                        break;
                    case 4:
                    case 5:
                        popViewHeight = buttonViewTop;
                        break;
                    case 6:
                    case 7:
                        popViewHeight = fgmRootView.getHeight() - buttonViewTop - buttonViewHeight;
                        break;
                    default:
                        popViewHeight = fgmRootView.getHeight();
                        break;
                }
                params.height = popViewHeight;
            }
            // getChildMeasureSpec with an UNSPECIFIED parent gives EXACTLY for pixel sizes and
            // UNSPECIFIED for WRAP_CONTENT; MATCH_PARENT sides already hold pixel sizes here, so
            // they are measured exactly.
            if (!isMatchParentW || !isMatchParentH) {
                int popViewWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int popViewHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int childWidthMeasureSpecI = ViewGroup.getChildMeasureSpec(popViewWidthMeasureSpec, 0, params.width);
                int childHeightMeasureSpecI = ViewGroup.getChildMeasureSpec(popViewHeightMeasureSpec, 0, params.height);
                popRootView.measure(childWidthMeasureSpecI, childHeightMeasureSpecI);
            }

            // 设置 View 的 位置
            pivotX = buttonViewLeft;
            pivotY = buttonViewTop;
            if (!isMatchParentW) {
                popViewWidth = popRootView.getMeasuredWidth();
            }
            if (!isMatchParentH) {
                popViewHeight = popRootView.getMeasuredHeight();
            }
            // Places the pop view against the button and picks the pivot for the grow animation;
            // e.g. location 0 with button left 400, width 200 and pop width 300 gives left 400 +
            // (100 - 150) = 350, centred, and top equal to button top minus pop height, directly
            // above; a MATCH_PARENT width keeps left at 0.
            switch (meta.getLocation()) {
                case 0:
                    if (!isMatchParentW) {
                        popViewLeft = buttonViewLeft + (buttonViewWidth / 2 - popViewWidth / 2);
                    }
                    popViewTop = buttonViewTop + (- popViewHeight);
                    pivotX = popViewLeft;
                    pivotY = buttonViewTop;
                    break;
                case 1:
                    if (!isMatchParentW) {
                        popViewLeft = buttonViewLeft + (buttonViewWidth / 2 - popViewWidth / 2);
                    }
                    popViewTop = buttonViewTop + buttonViewHeight;
                    pivotX = popViewLeft;
                    pivotY = popViewTop;
                    break;
                case 2:
                    popViewLeft = buttonViewLeft + (- popViewWidth);
                    if (!isMatchParentH) {
                        popViewTop = buttonViewTop + (buttonViewHeight / 2 - popViewHeight / 2);
                    }
                    pivotX = buttonViewLeft;
                    pivotY = popViewTop;
                    break;
                case 3:
                    popViewLeft = buttonViewLeft + buttonViewWidth;
                    if (!isMatchParentH) {
                        popViewTop = buttonViewTop + (buttonViewHeight / 2 - popViewHeight / 2);
                    }
                    pivotX = popViewLeft;
                    pivotY = popViewTop;
                    break;
                case 4:
                    popViewLeft = buttonViewLeft + (- popViewWidth);
                    popViewTop = buttonViewTop + (- popViewHeight);
                    pivotX = buttonViewLeft;
                    pivotY = buttonViewTop;
                    break;
                case 5:
                    popViewLeft = buttonViewLeft + buttonViewWidth;
                    popViewTop = buttonViewTop + (- popViewHeight);
                    pivotX = popViewLeft;
                    pivotY = buttonViewTop;
                    break;
                case 6:
                    popViewLeft = buttonViewLeft + (- popViewWidth);
                    popViewTop = buttonViewTop + buttonViewHeight;
                    pivotX = buttonViewLeft;
                    pivotY = popViewTop;
                    break;
                case 7:
                    popViewLeft = buttonViewLeft + buttonViewWidth;
                    popViewTop = buttonViewTop + buttonViewHeight;
                    pivotX = popViewLeft;
                    pivotY = popViewTop;
                    break;
                default:
                    // Any other location overlays the pop view on the button's top-left corner,
                    // and the pivot stays at that corner.
                    popViewLeft = buttonViewLeft;
                    popViewTop = buttonViewTop;
                    break;
            }
            // Placement uses the X and Y properties rather than layout, so the scroll listener can
            // move the view by setting the same values.
            popRootView.setX(popViewLeft);
            popRootView.setY(popViewTop);

            fgmRootView.addView(popRootView);

            // 监听事件
            onScrollChangedListener = new PopButtonOnScrollChangedListener(v, popRootView, fgmRootView, buttonViewLeft, buttonViewTop, popViewLeft, popViewTop);

            // The restore path from onBindImpl passes false, so the view appears at full size and
            // isTranslate is not set.
            if (!hasAnimation) return;
            isTranslate = true;

            // 动画
            ScaleAnimation translateAnimation = new ScaleAnimation(horizontalScale, 1, verticalScale, 1, pivotX, pivotY);
            translateAnimation.setDuration(ANIMATION_DURATION);

            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isTranslate = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            popRootView.startAnimation(translateAnimation);
        } catch (Exception exception) {
            // A failure while building or placing the view is shown in an error dialog instead of
            // escaping the click or bind callback.
            DialogHelper.showError(context, exception);
        }
    }

    /**
     * 计算 orthogonal 相对于 parent 在窗口中的位置偏移
     * @return {x, y}
     */
    private int[] getViewLocation(View orthogonal, View parent) {
        int[] orthogonalLoc = new int[2];
        orthogonal.getLocationInWindow(orthogonalLoc);
        int[] parentLoc = new int[2];
        parent.getLocationInWindow(parentLoc);
        // Both points come from getLocationInWindow, so the difference is the offset inside
        // parent; e.g. view at (500, 900) and parent at (0, 200) give {500, 700}.
        return new int[]{orthogonalLoc[0] - parentLoc[0], orthogonalLoc[1] - parentLoc[1]};
    }

    /**
     * Keeps a shown pop view at a fixed offset from the button while content scrolls; it lives
     * from popRootView until release is called on hide or unbind.
     */
    private class PopButtonOnScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
        private final View buttonView;
        private final View popView;
        private final ViewGroup fgmRootView;
        private final int buttonViewInitialX;
        private final int buttonViewInitialY;
        private final int popViewInitialX;
        private final int popViewInitialY;

        private PopButtonOnScrollChangedListener(View v, View popRootView, ViewGroup fgmRootView,
                                                 int buttonViewInitialX, int buttonViewInitialY, int popViewInitialX, int popViewInitialY) {
            this.buttonView = v;
            this.popView = popRootView;
            this.fgmRootView = fgmRootView;
            this.buttonViewInitialX = buttonViewInitialX;
            this.buttonViewInitialY = buttonViewInitialY;
            this.popViewInitialX = popViewInitialX;
            this.popViewInitialY = popViewInitialY;

            // Registering here means creating the listener is enough to start tracking; release
            // removes it from the same observer.
            v.getViewTreeObserver().addOnScrollChangedListener(this);
        }

        @Override
        public void onScrollChanged() {
            int[] locations = getViewLocation(buttonView, fgmRootView);
            int buttonViewLeft = locations[0];
            int buttonViewTop = locations[1];

            // Moves the pop view by the button's shift since showing; e.g. button first at y 500
            // and now at y 380 moves a pop view shown at y 600 to y 480.
            int movedX = buttonViewLeft - buttonViewInitialX;
            int movedY = buttonViewTop - buttonViewInitialY;
            int popViewLeft = popViewInitialX + movedX;
            int popViewTop = popViewInitialY + movedY;

            popView.setX(popViewLeft);
            popView.setY(popViewTop);
        }

        private void release() {
            // After release no tagged view remains, so the next click shows the pop view anew.
            fgmRootView.removeView(popView);
            buttonView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
    }

    /**
     * Shrinks the shown pop view toward the button and removes it only when the animation ends, so
     * the view stays visible while it shrinks.
     */
    private void hidePopView(final View v, ViewGroup parent) {
        int[] popLoc = new int[2];
        v.getLocationInWindow(popLoc);
        int[] parentLoc = new int[2];
        parent.getLocationInWindow(parentLoc);
        int popViewLeft = popLoc[0] - parentLoc[0];
        int popViewTop = popLoc[1] - parentLoc[1];
        int popWidth = v.getMeasuredWidth();
        int popHeight = v.getMeasuredHeight();
        int pivotX = popViewLeft;
        int pivotY = popViewTop;

        // The pivot starts at the pop view's top-left and moves to the edge nearest the button:
        // bottom for locations 0 and 5, right for 2 and 6, bottom-right for 4; the others keep
        // top-left.
        switch (meta.getLocation()) {
            case 0:
                pivotY = popViewTop + popHeight;
                break;
            case 2:
                pivotX = popViewLeft + popWidth;
                break;
            case 4:
                pivotX = popViewLeft + popWidth;
                pivotY = popViewTop + popHeight;
                break;
            case 5:
                pivotY = popViewTop + popHeight;
                break;
            case 6:
                pivotX = popViewLeft + popWidth;
                break;
        }

        // The reverse of the show animation, from full size down to (horizontalScale,
        // verticalScale).
        ScaleAnimation translateAnimation = new ScaleAnimation(1, horizontalScale, 1, verticalScale, pivotX, pivotY);
        translateAnimation.setDuration(ANIMATION_DURATION);
        // Set before starting, so clicks during the shrink are ignored.
        isTranslate = true;
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Teardown waits for the animation end; rootViewRemoveByUnBind is not set here, so
                // a hidden pop view is not restored on the next bind.
                if (onScrollChangedListener != null) {
                    onScrollChangedListener.release();
                    onScrollChangedListener = null;
                }
                root.unBindImpl();
                isTranslate = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.setAnimation(translateAnimation);
        v.startAnimation(translateAnimation);
    }

    /**
     * Describes the execution of onClick; built once in the static block and reused by every
     * onClick call to make its join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        // The strings describe onClick(View v) returning void on this class; they must match the
        // real onClick declaration, because performClickWithAspect resolves the method from this
        // signature to check its annotation.
        Factory factory = new Factory("PopButton.java", PopButton.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.vellelia.yeslibrary.ui.form.internal.component.text.button.PopButton",
                        "android.view.View", "v", "", "void"),
                99
        );
    }
}
