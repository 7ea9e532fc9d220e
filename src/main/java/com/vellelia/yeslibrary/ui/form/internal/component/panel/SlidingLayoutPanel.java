/*
 * Builds a drawer-style panel from its meta. It has one main content child and up to two sliding
 * children, and each child is built as its own component and added to a DrawerLayout-based impl.
 * Each child view is tagged with its component's tag. Bind, unbind and meta loading find the child
 * views again through those tags, and refresh is forwarded to each present child component. Drawer
 * widths and gravity are set once, after the first global layout, because percentage and full
 * widths need the root view's measured width. Unless style is 2, a drawer listener shifts the main
 * content as a drawer slides, and for style 3 it also scales it.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.panel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSlidingLayoutPanel;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ISlidingLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.SlidingLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class SlidingLayoutPanel extends BaseComponent<MetaSlidingLayoutPanel, ISlidingLayoutImpl, Void> implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Tags copied from the child components. initLayout sets them on the child views, and they are
     * used to find those views again. The first and second tags stay null when their child meta is
     * absent.
     */
    private String TAG_MAIN_LAYOUT;
    private String TAG_FIRST_LAYOUT;
    private String TAG_SECOND_LAYOUT;

    /**
     * The main component is built unconditionally in the constructor. The other two are built only
     * when their meta exists, so null marks an absent drawer throughout this class.
     */
    private IComponent mainComponent;
    private IComponent firstComponent;
    private IComponent secondComponent;

    public SlidingLayoutPanel(MetaSlidingLayoutPanel meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        // 初始化子组件
        this.mainComponent = UIBuilderMap.getBuilder(meta.getMainComponent()).build(meta.getMainComponent(), form, parent);
        this.TAG_MAIN_LAYOUT = this.mainComponent.getTag();
        if (meta.getFirstComponent() != null) {
            this.firstComponent = UIBuilderMap.getBuilder(meta.getFirstComponent()).build(meta.getFirstComponent(), form, parent);
            this.TAG_FIRST_LAYOUT = this.firstComponent.getTag();
        }
        if (meta.getSecondComponent() != null) {
            this.secondComponent = UIBuilderMap.getBuilder(meta.getSecondComponent()).build(meta.getSecondComponent(), form, parent);
            this.TAG_SECOND_LAYOUT = this.secondComponent.getTag();
        }

        // The impl fills its parent in both directions. The child views are added later, in
        // onCreateImpl.
        setViewHandler(new IViewHandler<ISlidingLayoutImpl, MetaSlidingLayoutPanel>() {
            @Override
            @NonNull
            public ISlidingLayoutImpl createImpl(Context context, MetaSlidingLayoutPanel meta, ComponentMetaData data) {
                SlidingLayoutImpl slidingLayoutImpl = new SlidingLayoutImpl(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                slidingLayoutImpl.setLayoutParams(layoutParams);
                return slidingLayoutImpl;
            }
        });
    }

    @Override
    protected void onCreateImpl(@NonNull ISlidingLayoutImpl impl) throws Exception {
        super.onCreateImpl(impl);
        // Creates the child views in the impl's context and adds them. An absent child is passed
        // as null, and initLayout skips it.
        initLayout(impl, mainComponent != null ? mainComponent.createView(impl.getContext()) : null, firstComponent != null ? firstComponent.createView(impl.getContext()) : null, secondComponent != null ? secondComponent.createView(impl.getContext()) : null);

        //计算参数
        impl.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Style 2 gets no slide listener, so the main content stays still while a drawer moves.
        if (!(this.meta.getStyle() == 2)) {
            impl.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                int[] location = new int[2];
                // These views are looked up once, when the listener object is created. That
                // happens right after initLayout has tagged and added them.
                View mainLayout = impl.findViewWithTag(TAG_MAIN_LAYOUT);
                @Nullable
                View firstLayout = impl.findViewWithTag(TAG_FIRST_LAYOUT);
                @Nullable
                View secondLayout = impl.findViewWithTag(TAG_SECOND_LAYOUT);

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    // Stops once the panel no longer has an impl.
                    if (getImpl() == null) {
                        return;
                    }
                    // Both the main and the first view are required, so with no first drawer the
                    // listener does nothing.
                    if (mainLayout == null || firstLayout == null) {
                        return;
                    }
                    //获取第二布局的位置
                    if (secondLayout != null) {
                        secondLayout.getLocationInWindow(location);
                    }
                    // 右或左
                    if (secondLayout == null) {
                        // With one drawer, any slip position other than 2 puts it at the end edge
                        // (see initParams), so the main content shifts left. For example, a 300 px
                        // drawer at offset 0.5 moves it by -150.
                        if (meta.getSlipPosition() != 2) {
                            mainLayout.setTranslationX(-Math.abs(drawerView.getWidth() * slideOffset));
                        } else {
                            mainLayout.setTranslationX(Math.abs(drawerView.getWidth() * slideOffset));
                        }
                    } else {
                        // 左右
                        if (secondLayout == drawerView) {
                            // With two drawers the second sits at END and the first at START (see
                            // initParams). Sliding the second pushes the main content left, and
                            // sliding the first pushes it right, by the drawer width times the
                            // offset.
                            mainLayout.setTranslationX(-Math.abs(drawerView.getWidth() * slideOffset));
                        } else {
                            mainLayout.setTranslationX(Math.abs(drawerView.getWidth() * slideOffset));
                        }
                    }
                    // Style 3 zooms the views. The drawer scales from 0.5 to 1 and fades in, while
                    // the main content shrinks vertically to 0.8 when fully open. At offset 0.4
                    // the drawer scale is 0.4/2+0.5 = 0.7, its alpha is 0.4, and the main scaleY
                    // is 1-0.4/5 = 0.92.
                    if (meta.getStyle() == 3) {
                        float scale = slideOffset / 2 + 0.5f;
                        drawerView.setScaleY(scale);
                        drawerView.setScaleX(scale);
                        drawerView.setAlpha(slideOffset);
                        mainLayout.setScaleY(1 - slideOffset / 5);
                    }
                }
            });
        }
    }
    @Override
    protected void onBindImpl(@NonNull ISlidingLayoutImpl impl) {
        // Binds each present child to the view found by its tag, in the order first, second, then
        // main. The panel's own bind comes last.
        if (firstComponent != null) {
            firstComponent.bindView(impl.findViewWithTag(TAG_FIRST_LAYOUT));
        }
        if (secondComponent != null) {
            secondComponent.bindView(impl.findViewWithTag(TAG_SECOND_LAYOUT));
        }
        if (mainComponent != null) {
            mainComponent.bindView(impl.findViewWithTag(TAG_MAIN_LAYOUT));
        }
        super.onBindImpl(impl);
    }

    @Override
    protected void onUnBindImpl(@NonNull ISlidingLayoutImpl impl) {
        // Unbinds each present child before the panel's own unbind.
        if (mainComponent != null) {
            mainComponent.unBindImpl();
        }
        if (firstComponent != null) {
            firstComponent.unBindImpl();
        }
        if (secondComponent != null) {
            secondComponent.unBindImpl();
        }
        super.onUnBindImpl(impl);
    }

    @Override
    protected void onLoadMeta(@NonNull ISlidingLayoutImpl impl, MetaSlidingLayoutPanel metaSlidingLayoutPanel) throws Exception {
        // Each child loads its meta into its own tagged view before the panel's meta is loaded.
        if (mainComponent != null) {
            mainComponent.loadMeta((View) impl.findViewWithTag(TAG_MAIN_LAYOUT));
        }
        if (this.firstComponent != null) {
            this.firstComponent.loadMeta((View) impl.findViewWithTag(TAG_FIRST_LAYOUT));
        }
        if (this.secondComponent != null) {
            this.secondComponent.loadMeta((View) impl.findViewWithTag(TAG_SECOND_LAYOUT));
        }
        super.onLoadMeta(impl, metaSlidingLayoutPanel);
    }

    @Override
    protected void beforeRefreshImpl() {
        // Forwards the refresh to each child that exists.
        if (mainComponent != null) {
            mainComponent.refreshImpl();
        }
        if (firstComponent != null) {
            firstComponent.refreshImpl();
        }
        if (secondComponent != null) {
            secondComponent.refreshImpl();
        }
    }

    /**
     * Tags each child view and adds it to the impl: main first, then second, then first. The main
     * view gets full-size DrawerLayout params. The drawers are made clickable so an open drawer
     * consumes touches on itself. Their width and gravity are set later by initParams. A drawer
     * view is added only when its component also exists.
     */
    private void initLayout(@NonNull ISlidingLayoutImpl impl, @Nullable View mainLayout, @Nullable View firstLayout, @Nullable View secondLayout) {
        if (mainLayout != null) {
            mainLayout.setTag(TAG_MAIN_LAYOUT);
            DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainLayout.setLayoutParams(layoutParams);
            impl.addView(mainLayout);
        }
        if (secondLayout != null && secondComponent != null) {
            secondLayout.setTag(TAG_SECOND_LAYOUT);
            secondLayout.setClickable(true);
            impl.addView(secondLayout);
        }
        if (firstLayout != null && firstComponent != null) {
            firstLayout.setTag(TAG_FIRST_LAYOUT);
            firstLayout.setClickable(true);
            impl.addView(firstLayout);
        }
    }

    /**
     * Works out both drawer widths, then sets each drawer's size and gravity. It runs after
     * layout, so the root width is known.
     */
    private void initParams(@NonNull ISlidingLayoutImpl impl) {
        DefSize leftSize = meta.getLeftWidth(), rightSize = meta.getRightWidth();
        View rootView = getView();
        int leftWidth = ViewGroup.LayoutParams.WRAP_CONTENT, rightWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        // If getView returns null, both widths stay WRAP_CONTENT.
        if (rootView != null) {
            // 尺寸类型 1 表示百分比
            if (leftSize != null && leftSize.getSizeType() == 1) {
                // For example, a root 1080 px wide with size 40 gives 1080*40/100 = 432. The
                // integer division truncates any fraction.
                leftWidth = rootView.getWidth() * leftSize.getSize() / 100;
            } else {
                // Other size types go through ViewAttrsUtils with WRAP_CONTENT as the default. A
                // MATCH_PARENT result is replaced by the root's real width so the drawer gets a
                // fixed size.
                leftWidth = ViewAttrsUtils.getSize(leftSize, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (leftWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                    leftWidth = rootView.getWidth();
                }
            }
            if (rightSize != null && rightSize.getSizeType() == 1) {
                rightWidth = rootView.getWidth() * rightSize.getSize() / 100;
            } else {
                rightWidth = ViewAttrsUtils.getSize(rightSize, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (rightWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                    rightWidth = rootView.getWidth();
                }
            }
        }
        DrawerLayout.LayoutParams layoutParams = null;
        // With one drawer, slip position 2 places it at START with leftWidth, and any other
        // position places it at END with rightWidth. With two drawers, the first goes to START
        // with leftWidth and the second to END with rightWidth.
        if (secondComponent == null) {
            if (meta.getSlipPosition() == 2) {
                layoutParams = new DrawerLayout.LayoutParams(leftWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.START;
            } else {
                layoutParams = new DrawerLayout.LayoutParams(rightWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.END;
            }
        } else {
            View secondView = impl.findViewWithTag(TAG_SECOND_LAYOUT);
            layoutParams = new DrawerLayout.LayoutParams(leftWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.START;
            DrawerLayout.LayoutParams layoutParamsSecond = new DrawerLayout.LayoutParams(rightWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParamsSecond.gravity = Gravity.END;
            secondView.setLayoutParams(layoutParamsSecond);
        }
        View firstView = impl.findViewWithTag(TAG_FIRST_LAYOUT);
        if (firstView != null) {
            firstView.setLayoutParams(layoutParams);
        }
        // Requests a layout so the new drawer params take effect.
        impl.requestLayout();
    }

    /**
     * Toggles the drawer at the edge named by the argument. Exactly "Left" means START, and any
     * other string means END. Nothing happens before the impl exists, and a null argument throws
     * from equals.
     */
    public void slidingSwitch(String leftOrRight) {
        ISlidingLayoutImpl drawerLayout = getImpl();
        if (drawerLayout != null) {
            int leftRight = Gravity.END;
            if (leftOrRight.equals("Left")) {
                leftRight = Gravity.START;
            }
            if (drawerLayout.isDrawerOpen(leftRight)) {
                drawerLayout.closeDrawer(leftRight);
            } else {
                drawerLayout.openDrawer(leftRight);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        ISlidingLayoutImpl impl = getImpl();
        if (impl != null) {
            impl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            initParams(impl);
        }
    }

    @Override
    public int getComponentType() {
        return 15;
    }
}
