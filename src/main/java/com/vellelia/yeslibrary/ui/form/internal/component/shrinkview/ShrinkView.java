/*
 * Composes a CoordinatorLayout screen from up to five child components described in metadata: the
 * root content, an optional collapse view, collapsed and expanded toolbar contents, and a bottom
 * operation bar. The constructor builds each child through UIBuilderMap and records its tag.
 * onCreateImpl creates the child views, tags them and places them: an AppBarLayout with a
 * CollapsingToolbarLayout when a collapse view or toolbar exists, the scrolling root, and an
 * operation bar anchored at the bottom with OperationBarBehavior. onLoadMeta, onBindImpl and
 * onUnBindImpl find the same views again by those tags, so they rely on the tags set during
 * creation. As the app bar collapses, onOffsetChanged fades the collapse view and switches between
 * the expanded and collapsed toolbar contents.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.shrinkview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaCollapseView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaOperationBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaShrinkView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarCollapse;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarExpand;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ICoordinatorLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 描述ShrinkView在UI的状态
 */
public class ShrinkView extends BaseComponent<MetaShrinkView, ICoordinatorLayoutImpl, Void> implements AppBarLayout.OnOffsetChangedListener {

    /**
     * ToolBar和工具栏折叠时CollapseView的最小透明度
     */
    private static final float TOOLBAR_MIN_TRANSPARENT = 0.7f;

    /**
     * root is always built; each of the other four stays null when its metadata or metadata root
     * is missing, and every later step checks for that.
     */
    private final BaseComponent toolBarCollapse, toolBarExpand, operationBar, collapseView, root;

    /**
     * Tags copied from each child component; they are set on the created views and used to find
     * them again in later lifecycle calls.
     */
    private final String TAG_ROOT_VIEW;

    /**
     * The ShrinkView's own tag is combined with the Toolbar class name, so each ShrinkView's
     * toolbar tag differs from the others.
     */
    private final String TAG_TOOLBAR = getTag() + Toolbar.class.getName();
    private String TAG_COLLAPSE_VIEW;

    private String TAG_TOOLBAR_COLLAPSE;
    private String TAG_TOOLBAR_EXPAND;

    private String TAG_OPERATION_BAR;

    /**
     * Both come from setShrinkViewInfo and stay 0 if it is never called, which gives a toolbar of
     * zero height and a fully transparent color.
     */
    private int toolBarHeight;
    private int toolBarBackColor;

    public ShrinkView(MetaShrinkView metaComp, IForm baseForm, @Nullable IListComponent parent) {
        super(metaComp, baseForm, parent);
        MetaComponent metaRoot = metaComp.getRoot();
        // The children are built with the same form and parent as this component, not with this
        // ShrinkView as their parent.
        root = (BaseComponent) UIBuilderMap.getBuilder(metaRoot).build(metaRoot, baseForm, parent);
        TAG_ROOT_VIEW = root.getTag();

        BaseComponent collapseView = null;
        MetaCollapseView metaCollapseView = metaComp.getCollapseView();
        if (metaCollapseView != null) {
            MetaComponent metaCollapse = metaCollapseView.getRoot();
            if (metaCollapse != null) {
                collapseView = (BaseComponent) UIBuilderMap.getBuilder(metaCollapse).build(metaCollapse, baseForm, parent);
                TAG_COLLAPSE_VIEW = collapseView.getTag();
            }
        }
        this.collapseView = collapseView;

        BaseComponent toolBarCollapse = null;
        MetaToolBarCollapse metaToolBarCollapse = metaComp.getToolBarCollapse();
        if (metaToolBarCollapse != null) {
            MetaComponent metaRootCollapse = metaToolBarCollapse.getRoot();
            if (metaRootCollapse != null) {
                toolBarCollapse = (BaseComponent) UIBuilderMap.getBuilder(metaRootCollapse).build(metaRootCollapse, baseForm, parent);
                TAG_TOOLBAR_COLLAPSE = toolBarCollapse.getTag();
            }
        }
        this.toolBarCollapse = toolBarCollapse;

        BaseComponent toolBarExpand = null;
        MetaToolBarExpand metaToolBarExpand = metaComp.getToolBarExpand();
        if (metaToolBarExpand != null) {
            MetaComponent metaRootExpand = metaToolBarExpand.getRoot();
            if (metaRootExpand != null) {
                toolBarExpand = (BaseComponent) UIBuilderMap.getBuilder(metaRootExpand).build(metaRootExpand, baseForm, parent);
                TAG_TOOLBAR_EXPAND = toolBarExpand.getTag();
            }
        }
        this.toolBarExpand = toolBarExpand;

        BaseComponent operationBar = null;
        MetaOperationBar metaOperationBar = metaComp.getOperationBar();
        if (metaOperationBar != null) {
            MetaComponent metaOperationBarRoot = metaOperationBar.getRoot();
            if (metaOperationBarRoot != null) {
                operationBar = (BaseComponent) UIBuilderMap.getBuilder(metaOperationBarRoot).build(metaOperationBarRoot, baseForm, parent);
                TAG_OPERATION_BAR = operationBar.getTag();
            }
        }
        this.operationBar = operationBar;
    }


    @Override
    protected void onCreateImpl(@NonNull ICoordinatorLayoutImpl instance) throws Exception {
        super.onCreateImpl(instance);
        Context context = instance.getContext();

        if (collapseView != null || toolBarCollapse != null || toolBarExpand != null) { // AppBarLayout只有在collapseView，ToolBarCollapse和ToolBarExpand不为空的时候才有添加的必要
            // Inflating against the instance without attaching gives the app bar CoordinatorLayout
            // layout params from the XML; it is added explicitly at the end of this block.
            AppBarLayout appBarLayout = (AppBarLayout) LayoutInflater.from(context).inflate(R.layout.component_shrink_view_app_bar_layout, (ViewGroup) instance, false);
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) appBarLayout.findViewById(R.id.shrink_view_collapsing_toolbar_layout);
            // The app bar's own background is cleared, and the configured color is painted on the
            // collapsing layout instead.
            ViewCompat.setBackground(appBarLayout, null);
            collapsingToolbarLayout.setBackgroundColor(toolBarBackColor);

            boolean hasToolBar = toolBarCollapse != null || toolBarExpand != null;

            if (collapseView != null) {
                View view = collapseView.createView(context);
                if (view != null) {
                    view.setTag(TAG_COLLAPSE_VIEW);

                    CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                    layoutParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
                    // TOOLBAR_MIN_TRANSPARENT is reused here as the parallax multiplier for the
                    // collapse view.
                    layoutParams.setParallaxMultiplier(TOOLBAR_MIN_TRANSPARENT);
                    if (hasToolBar) {
                        // The top margin equal to the toolbar height keeps the collapse view below
                        // the pinned toolbar.
                        layoutParams.setMargins(0, toolBarHeight, 0, 0);
                    }
                    view.setLayoutParams(layoutParams);

                    collapsingToolbarLayout.addView(view);
                }

                MetaCollapseView metaCollapseView = meta.getCollapseView();
                // The app bar starts collapsed when the metadata says the collapse view should not
                // begin expanded.
                if (metaCollapseView != null && !metaCollapseView.isInitExpand()) {
                    appBarLayout.setExpanded(false);
                }
            }

            if (hasToolBar) {
                Toolbar toolbar = new Toolbar(context);
                toolbar.setTag(TAG_TOOLBAR);

                // The toolbar is pinned, so it stays visible when the collapse view scrolls away;
                // zero content insets let child views use its full width.
                CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(MATCH_PARENT, toolBarHeight);
                layoutParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
                toolbar.setLayoutParams(layoutParams);
                toolbar.setContentInsetsAbsolute(0, 0);
                toolbar.setBackgroundColor(toolBarBackColor);

                // Both toolbar contents fill the same Toolbar on top of each other;
                // onOffsetChanged decides which one is visible.
                if (toolBarCollapse != null) {
                    View view = toolBarCollapse.createView(context);
                    if (view != null) {
                        view.setTag(TAG_TOOLBAR_COLLAPSE);
                        view.setLayoutParams(newToolBarLayoutParams());
                        toolbar.addView(view);
                    }
                }

                if (toolBarExpand != null) {
                    View view = toolBarExpand.createView(context);
                    if (view != null) {
                        view.setTag(TAG_TOOLBAR_EXPAND);
                        view.setLayoutParams(newToolBarLayoutParams());
                        toolbar.addView(view);
                    }
                }

                collapsingToolbarLayout.addView(toolbar);
            }

            instance.addView(appBarLayout);
        }
        View root = this.root.createView(context);
        if (root != null) {
            root.setTag(TAG_ROOT_VIEW);
            CoordinatorLayout.LayoutParams rootLayoutParams = new CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            // ScrollingViewBehavior places the root below the app bar and links its scrolling to
            // the app bar's collapse.
            rootLayoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            root.setLayoutParams(rootLayoutParams);

            instance.addView(root);
        }

        if (operationBar != null) {
            View view = operationBar.createView(context);
            if (view != null) {
                view.setTag(TAG_OPERATION_BAR);
                DefSize metaWidth = operationBar.getMetaComp().getWidth();
                // Wrap width is used only when width metadata exists and ViewAttrsUtils.getSize
                // returns null for it. The bar is then centered at the bottom; otherwise it spans
                // the full width at the bottom.
                boolean isWrapContent = metaWidth != null && ViewAttrsUtils.getSize(metaWidth) == null;
                CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(isWrapContent ? WRAP_CONTENT : MATCH_PARENT, WRAP_CONTENT);
                // Each operation bar view gets its own behavior instance, because that behavior
                // keeps per-gesture state.
                layoutParams.setBehavior(new OperationBarBehavior());
                layoutParams.gravity = isWrapContent ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM;

                instance.addView(view, layoutParams);
            }
        }
    }

    @Override
    protected void onLoadMeta(@NonNull ICoordinatorLayoutImpl instance, MetaShrinkView metaComp) throws Exception {
        super.onLoadMeta(instance, metaComp);
        // The root view is found directly under the instance by the tag set in onCreateImpl.
        root.loadMeta((View) instance.findViewWithTag(TAG_ROOT_VIEW));

        if (collapseView != null || toolBarCollapse != null || toolBarExpand != null) {
            // This id exists only when the app bar was inflated, which is why the same three-way
            // null check guards this block.
            View collapsingToolbarLayout = instance.findViewById(R.id.shrink_view_collapsing_toolbar_layout);
            if (collapseView != null) {
                collapseView.loadMeta((View) collapsingToolbarLayout.findViewWithTag(TAG_COLLAPSE_VIEW));
            }

            if (toolBarCollapse != null || toolBarExpand != null) {
                Toolbar toolbar = (Toolbar) collapsingToolbarLayout.findViewWithTag(TAG_TOOLBAR);

                if (toolBarCollapse != null) {
                    toolBarCollapse.loadMeta((View) toolbar.findViewWithTag(TAG_TOOLBAR_COLLAPSE));
                }
                if (toolBarExpand != null) {
                    toolBarExpand.loadMeta((View) toolbar.findViewWithTag(TAG_TOOLBAR_EXPAND));
                }
            }
        }

        if (operationBar != null) {
            operationBar.loadMeta((View) instance.findViewWithTag(TAG_OPERATION_BAR));
        }
    }

    @Override
    protected void beforeRefreshImpl() {
        super.beforeRefreshImpl();
        // A refresh of this component cascades to every child that was built.
        root.refreshImpl();
        if (collapseView != null) {
            collapseView.refreshImpl();
        }
        if (toolBarCollapse != null) {
            toolBarCollapse.refreshImpl();
        }
        if (toolBarExpand != null) {
            toolBarExpand.refreshImpl();
        }
        if (operationBar != null) {
            operationBar.refreshImpl();
        }
    }

    @Override
    protected void onBindImpl(@NonNull ICoordinatorLayoutImpl instance) {
        super.onBindImpl(instance);
        root.bindView(instance.findViewWithTag(TAG_ROOT_VIEW));
        if (collapseView != null || toolBarCollapse != null || toolBarExpand != null) {
            AppBarLayout appBarLayout = (AppBarLayout) instance.findViewById(R.id.shrink_view_app_bar_layout);
            // The offset listener is added on bind and removed on unbind, so repeated bind cycles
            // do not add duplicate listeners.
            appBarLayout.addOnOffsetChangedListener(this);
            View view = appBarLayout.findViewById(R.id.shrink_view_collapsing_toolbar_layout);
            
            if (collapseView != null) {
                collapseView.bindView(view.findViewWithTag(TAG_COLLAPSE_VIEW));
            }

            if (toolBarCollapse != null || toolBarExpand != null) {
                Toolbar toolbar = (Toolbar) view.findViewWithTag(TAG_TOOLBAR);
                if (toolBarCollapse != null) {
                    toolBarCollapse.bindView(toolbar.findViewWithTag(TAG_TOOLBAR_COLLAPSE));
                }
                if (toolBarExpand != null) {
                    toolBarExpand.bindView(toolbar.findViewWithTag(TAG_TOOLBAR_EXPAND));
                }
            }
        }
        if (operationBar != null) {
            operationBar.bindView(instance.findViewWithTag(TAG_OPERATION_BAR));
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ICoordinatorLayoutImpl instance) {
        super.onUnBindImpl(instance);
        root.unBindImpl();
        if (collapseView != null || toolBarCollapse != null || toolBarExpand != null) {
            AppBarLayout appBarLayout = (AppBarLayout) instance.findViewById(R.id.shrink_view_app_bar_layout);
            appBarLayout.removeOnOffsetChangedListener(this);

            if (collapseView != null) {
                collapseView.unBindImpl();
            }
            if (toolBarCollapse != null) {
                toolBarCollapse.unBindImpl();
            }
            if (toolBarExpand != null) {
                toolBarExpand.unBindImpl();
            }
        }
        if (operationBar != null) {
            operationBar.unBindImpl();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // progress runs from 0 (fully expanded) to 1 (fully collapsed). Example: a range of 200
        // and an offset of -50 give 0.25, so the collapse view's alpha is 1 - 0.7 * 0.25 = 0.825.
        // A range of 0 is treated as 0 to avoid dividing by zero.
        float progress = totalScrollRange == 0 ? 0f : Math.abs(verticalOffset) / (float) totalScrollRange;
        View collapsingToolbarLayoutChild = appBarLayout.findViewById(R.id.shrink_view_collapsing_toolbar_layout);
        if (collapseView != null) {
            collapsingToolbarLayoutChild.findViewWithTag(TAG_COLLAPSE_VIEW).setAlpha(1 - TOOLBAR_MIN_TRANSPARENT * progress);
        }

        View collapseBar = null;
        View expandBar = null;

        // The two toolbar contents are switched only when both exist and are visible components; a
        // single toolbar content is left as it is.
        if (toolBarCollapse != null && toolBarExpand != null) {
            Toolbar toolbar = (Toolbar) collapsingToolbarLayoutChild.findViewWithTag(TAG_TOOLBAR);
            if (toolBarCollapse.isVisible()) {
                collapseBar = toolbar.findViewWithTag(TAG_TOOLBAR_COLLAPSE);
            }
            if (toolBarExpand.isVisible()) {
                expandBar = toolbar.findViewWithTag(TAG_TOOLBAR_EXPAND);
            }
        }

        // The expanded bar fades from alpha 1 at progress 0 to 0.3 at 0.5. Past 0.5 the collapsed
        // bar shows instead, at 1 - 1.4 * (1 - progress). Example: progress 0.75 gives 0.65, and
        // progress 1 gives 1.
        if (progress <= 0.5f) {
            if (expandBar != null) {
                setVisibility(expandBar, View.VISIBLE);
                expandBar.setAlpha(1 - TOOLBAR_MIN_TRANSPARENT * progress * 2);
            }
            if (collapseBar != null) {
                setVisibility(collapseBar, View.GONE);
            }
        } else {
            if (expandBar != null) {
                setVisibility(expandBar, View.GONE);
            }
            if (collapseBar != null) {
                setVisibility(collapseBar, View.VISIBLE);
                collapseBar.setAlpha(1 - TOOLBAR_MIN_TRANSPARENT * 2 * (1-progress));
            }
        }
    }

    /**
     * This has to be called before onCreateImpl, because the height and color are read only while
     * the views are created.
     */
    public void setShrinkViewInfo(int toolBarHeight, int toolBarBackColor) {
        this.toolBarHeight = toolBarHeight;
        this.toolBarBackColor = toolBarBackColor;
    }

    @Override
    public int getComponentType() {
        return 279;
    }

    /**
     * A new params object is made on each call, because each toolbar child needs its own instance.
     */
    private Toolbar.LayoutParams newToolBarLayoutParams() {
        return new Toolbar.LayoutParams(MATCH_PARENT, MATCH_PARENT);
    }

    private void setVisibility(@NonNull final View view, final int visibility) {
        // The change is made only when it differs from the current visibility, and it is applied
        // later through the view's message queue rather than inside the offset callback.
        if (view.getVisibility() != visibility) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(visibility);
                }
            });
        }
    }
}
