/*
 * Wraps a child component, built from the meta's root component, in a pull-to-refresh layout and
 * forwards create, loadMeta, refresh, bind and unbind to it, finding its view by the child's tag.
 * When hasRefresh is set through setRefreshControlInfo before binding, a pull runs the header or
 * footer script. For that run a RefreshProgress becomes the form's progress indicator, so the
 * script's show and dismiss calls drive the refresh animation after a 250ms delay.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout.IRefreshLayoutImpl;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class RefreshControl extends BaseComponent<MetaRefreshControl, IRefreshLayoutImpl, Void> {

    /**
     * Bridges the form's progress indicator to the refresh layout, turning show and dismiss into
     * delayed auto refresh or load-more and completion.
     */
    private class RefreshProgress implements IActivityProgress {
        private final IRefreshLayoutImpl impl;
        private final Handler handler;

        RefreshProgress(IRefreshLayoutImpl impl) {
            super();
            this.impl = impl;
            // A Handler created with no arguments uses the Looper of the thread that constructs
            // this object.
            handler = new Handler();
        }

        @Override
        public void show(boolean immediate) {
            // Cancels a pending dismiss before scheduling the show, so only the most recent of
            // show and dismiss runs. A show followed by a dismiss within 250ms never starts the
            // animation.
            handler.removeCallbacks(dismissTask);
            handler.postDelayed(showTask, immediate ? 0 : delay);
        }

        @Override
        public void dismiss(boolean immediate) {
            handler.removeCallbacks(showTask);
            handler.postDelayed(dismissTask, immediate ? 0 : delay);
        }

        @Override
        public boolean isShow() {
            // Showing means the layout has moved away from its resting position, whether that is
            // the header or the footer.
            return !impl.isInStartPosition();
        }

        /**
         * Set from onRefreshBegin; it picks auto refresh (header) or auto load-more (footer) in
         * showTask.
         */
        private boolean isHeader;

        public void setHeader(boolean isHeader) {
            this.isHeader = isHeader;
        }

        private final Runnable showTask = new Runnable() {
            @Override
            public void run() {
                // Acts only at the resting position, so a show while a refresh is already visible
                // does not trigger a second one.
                if (impl.isInStartPosition()) {
                    if (isHeader) {
                        impl.autoRefresh();
                    } else {
                        impl.autoLoadMore();
                    }
                }
            }
        };

        private final Runnable dismissTask = new Runnable() {
            @Override
            public void run() {
                // Completing only when displaced keeps a late dismiss from acting on an idle
                // layout.
                if (!impl.isInStartPosition()) {
                    impl.refreshComplete();
                }
            }
        };

        /**
         * Delay in milliseconds used when a call is not immediate.
         */
        private static final int delay = 250;
    }


    /**
     * Runs the header or footer script when the user pulls, owning one RefreshProgress per bound
     * layout.
     */
    private class RefreshListener implements SmoothRefreshLayout.OnRefreshListener {
        private final IRefreshLayoutImpl impl;
        private final RefreshProgress refreshProgress;

        private RefreshListener(IRefreshLayoutImpl impl) {
            this.impl = impl;
            refreshProgress = new RefreshProgress(impl);
        }

        @Override
        public void onRefreshBegin(boolean isRefresh) {
            refreshProgress.setHeader(isRefresh);
            // Installed before the script is posted so the script's progress calls drive this
            // layout; onRefreshComplete clears it again.
            form.getAndroidProxy().setProgress(refreshProgress);
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance((View) impl);
            entry.setComponent(RefreshControl.this);
            boolean result = entry.addBaseScript(isRefresh ? meta.getHeader() : meta.getFooter(), null, null);
            // Short-circuits: if no script was added, post is never attempted. In either failure
            // case the spinner is ended at once rather than left running.
            if (!result || !entry.post()) {
                impl.refreshComplete();
            }
        }

        @Override
        public void onRefreshComplete(boolean isRefresh) {
            form.getAndroidProxy().setProgress(null);
        }

    }

    /**
     * The wrapped child component; its view is the layout's content.
     */
    private final BaseComponent rootComp;

    /**
     * The child's own tag, used to find the child's view inside the layout in every later
     * lifecycle step.
     */
    private final String ROOT_VIEW;

    public RefreshControl(MetaRefreshControl meta, IForm form, @Nullable IListComponent listComp) {
        super(meta, form, listComp);
        MetaComponent rootComp = meta.getRootComp();
        // Builds the child with the builder registered for its meta type, sharing this control's
        // form and list component.
        this.rootComp = (BaseComponent) UIBuilderMap.getBuilder(rootComp).build(rootComp, form, listComp);
        ROOT_VIEW = this.rootComp.getTag();
    }


    @Override
    protected void onCreateImpl(@NonNull IRefreshLayoutImpl impl) throws Exception {
        super.onCreateImpl(impl);
        View rootView = rootComp.createView(impl.getContext());
        // A child that produces no view leaves the layout empty.
        if (null == rootView) {
            return;
        }
        // Tagging is required for the findViewWithTag lookups in onLoadMeta and onBindImpl.
        rootView.setTag(ROOT_VIEW);
        impl.addView(rootView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }


    @Override
    protected void onLoadMeta(@NonNull IRefreshLayoutImpl impl, MetaRefreshControl meta) throws Exception {
        super.onLoadMeta(impl, meta);
        View rootView = impl.findViewWithTag(ROOT_VIEW);
        rootComp.loadMeta(rootView);
    }


    @Override
    protected void beforeRefreshImpl() {
        super.beforeRefreshImpl();
        rootComp.refreshImpl();
    }

    @Override
    protected void onBindImpl(@NonNull IRefreshLayoutImpl impl) {
        super.onBindImpl(impl);
        rootComp.bindView(impl.findViewWithTag(ROOT_VIEW));
        // Read here and in onUnBindImpl, so setRefreshControlInfo must be called before binding;
        // it defaults to false, which means no pull handling.
        if (hasRefresh) {
            impl.setOnRefreshListener(new RefreshListener(impl));
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IRefreshLayoutImpl impl) {
        super.onUnBindImpl(impl);
        rootComp.unBindImpl();
        if (hasRefresh) {
            impl.setOnRefreshListener(null);
        }
    }

    @Override
    public int getComponentType() {
        return 268;
    }

    private boolean hasRefresh;

    public void setRefreshControlInfo(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
    }
}
