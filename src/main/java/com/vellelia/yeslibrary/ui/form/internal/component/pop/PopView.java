/*
 * A popup component that hands almost everything to a root component built from its meta. Impl,
 * view, value, enable and visibility state, colours and lifecycle calls all go straight to that
 * root, so the popup holds no view of its own. show and showDropDown only pack the form id, key
 * and animation into a bundle. They choose a display mode from the anchor and the meta area and
 * pass the bundle to PopFragmentProxyHelper.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.pop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.vellelia.yeslibrary.meta.form.MetaPopView;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

public class PopView extends BaseComponent<MetaPopView, IComponentImpl, Object> {

    /**
     * Built once in the constructor and never replaced. Every override below forwards to it.
     */
    private final BaseComponent rootComp;

    public PopView(MetaPopView meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);

        // 用rootComp，去实现dialog。
        MetaComponent root = meta.getRoot();
        // The root is built with this popup's parent, not with the popup, as its parent list
        // component.
        rootComp = (BaseComponent) UIBuilderMap.getBuilder(root).build(root, form, parent);

    }

    @Override
    @Nullable
    public IComponentImpl getImpl() {
        // Callers get the root's impl and view, so the popup's own base state is never used for
        // them.
        return rootComp.getImpl();
    }

    @Override
    @Nullable
    public View getView() {
        return rootComp.getView();
    }

    @Nullable
    @Override
    public IComponentImpl createImpl(Context context) throws Exception {
        return this.rootComp.createImpl(context);
    }

    @Override
    public void loadMeta(@Nullable IComponentImpl componentImpl) throws Exception {
        this.rootComp.loadMeta(componentImpl);
    }

    @Override
    public void refreshImpl() {
        this.rootComp.refreshImpl();
    }

    @Override
    public void bindImpl(@Nullable IComponentImpl componentImpl) {
        this.rootComp.bindImpl(componentImpl);
    }

    @Override
    public void unBindImpl() {
        this.rootComp.unBindImpl();
    }

    @Override
    public boolean isEnable() {
        return this.rootComp.isEnable();
    }

    @Override
    public void setEnable(boolean enabled) {
        this.rootComp.setEnable(enabled);
    }

    @Override
    public boolean isVisible() {
        return this.rootComp.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        this.rootComp.setVisible(visible);
    }

    @Override
    public boolean isNullValue() {
        return this.rootComp.isNullValue();
    }

    @Override
    @Nullable
    public Object getValue() {
        return this.rootComp.getValue();
    }

    @Override
    @Nullable
    public Object getOldValue() {
        return this.rootComp.getOldValue();
    }

    @Override
    public boolean setValue(Object value) {
        return this.rootComp.setValue(value);
    }

    @Override
    public void setOldValue() {
        this.rootComp.setOldValue();
    }

    @Override
    public void requestFocus() {
        this.rootComp.requestFocus();
    }

    @Override
    public void setBackColor(String colorStr) {
        this.rootComp.setBackColor(colorStr);
    }

    @Override
    public void setHighlightColor(String colorStr) {
        this.rootComp.setHighlightColor(colorStr);
    }

    @Override
    public @Nullable
    String getComponentView() {
        return this.rootComp.getComponentView();
    }

    @Override
    public boolean setComponentView(@Nullable String s) {
        return this.rootComp.setComponentView(s);
    }

    // ==================================================================
    // display
    // ==================================================================

    public final boolean show() {
        // Shows the popup with no anchor. It returns true whether or not it actually appears.
        showDialog(null);
        return true;
    }

    /**
     * Shows the popup anchored to anchorView. It always returns true.
     */
    public final boolean showDropDown(View anchorView) {
        showDialog(anchorView);
        return true;
    }

    private void showDialog(@Nullable View anchor) {
        // The bundle carries only ids, not the component. The fragment side finds the component
        // again from the form id and key.
        Bundle args = PopViewFgmProxy.newBundle(form.getId(), meta.getKey(), meta.getPopAnim());
        int showType;

        // Without an anchor, area 4 selects show type 1 and any other area selects 0. With an
        // anchor, its location is stored in the bundle and type -2 (dropdown) is used.
        if (anchor == null) {
            showType = meta.getArea() == 4 ? 1 : 0;
        } else {
            PopFragmentProxyHelper.setLocationInfo(args, anchor);
            //使用 dropdown 显示
            showType = -2;
        }
        PopFragmentProxyHelper.showPopFragment(6, showType, form, args, null, false, false);
    }

    @Override
    public int getComponentType() {
        return 266;
    }


}
