/*
 * Shows the form's root operations as a row of buttons in a recycler view and keeps that row in
 * step with the form's operation adapter. Binding installs a DefaultToolBarAdapter over the root
 * operation list. Each refresh redraws every button, tells the last-position manager, then runs an
 * optional callback, which ToolBarFragmentProxy sets so that an open submenu popup redraws as
 * well. Unbinding releases the manager.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.toolbar;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBar;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.RecyclerViewLastPositionManager;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;

import java.util.ArrayList;

public class DefaultToolBar extends BaseComponent<MetaToolBar, IRecyclerViewImpl, Void> {
    /**
     * Tied to the view's lifetime: bound in onBindImpl, told of each refresh in onRefreshImpl, and
     * unbound in onUnBindImpl.
     */
    private final RecyclerViewLastPositionManager lastPositionManager = new RecyclerViewLastPositionManager();
    /**
     * Extra work run at the end of each refresh; null means none. Only one callback is held, so a
     * later setter call replaces an earlier one.
     */
    @Nullable
    private Runnable onRefreshRun;

    public DefaultToolBar(MetaToolBar metaToolBar, IForm form, @Nullable IListComponent headComp) {
        super(metaToolBar, form, headComp);
        // Registration happens once per instance, at construction, before any view is bound.
        form.getOperationAdapter().registerComponent(this);
    }

    @Override
    protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onBindImpl(impl);

        ArrayList<OperationModel> operationModels = form.getOperationAdapter().getRoot().getList();

        // No dialog fragment is passed, so clicking a submenu entry on the bar opens a popup
        // instead of swapping this list in place.
        DefaultToolBarAdapter adapter = new DefaultToolBarAdapter(this, operationModels, null);
        impl.setAdapter(adapter);

        lastPositionManager.bindImpl(impl);
    }

    @Override
    protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
        super.onRefreshImpl(impl);
        // Redraws every button, since any operation's caption, enabled or visible state may have
        // changed; this relies on onBindImpl having set the adapter.
        impl.getAdapter().notifyDataSetChanged();

        lastPositionManager.notifyLastPositionChanged(impl);

        // Runs last, so a listener such as the submenu popup redraws after the bar itself.
        if (onRefreshRun != null){
            onRefreshRun.run();
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onUnBindImpl(impl);
        lastPositionManager.unBindImpl(impl);
    }

    void setOnRefreshRun(@Nullable Runnable onRefreshRun) {
        this.onRefreshRun = onRefreshRun;
    }

    @Override
    public int getComponentType() {
        return 223;
    }
}
