/*
 * Hosts a component class named by the meta tag, built by reflection, and forwards each lifecycle
 * step to it after the base class has handled that step. Construction never throws: any reflection
 * failure is kept and rethrown from createImpl, so the error surfaces when the view is created.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.vellelia.yeslibrary.meta.form.component.MetaCustom;
import com.vellelia.yeslibrary.ui.base.BaseCustom;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataAny;

public class Custom extends BaseComponent<MetaCustom, IComponentImpl, Object> {
    private BaseCustom custom;
    /**
     * Failure from reflective construction; when set, custom was never assigned.
     */
    private Exception exception;

    public Custom(MetaCustom meta, IForm form, @Nullable IListComponent owner) {
        super(meta, form, owner);
        String tag = meta.getTag();
        try {
            // The tag must be a fully qualified class name with a public constructor taking
            // (MetaCustom, IForm), and the instance must be a BaseCustom. A missing class, a
            // missing constructor or a wrong type all land in the catch.
            custom = (BaseCustom) Class.forName(tag).getConstructor(MetaCustom.class, IForm.class).newInstance(meta, form);
        } catch (Exception e) {
            this.exception = e;
        }
    }

    @Override
    protected IUnitData<Object> createUnitData() {
        return new UnitDataAny();
    }

    @Override
    public IComponentImpl createImpl(Context context) throws Exception {
        if (this.exception != null) {
            throw this.exception;
        }
        IComponentImpl impl = this.custom.createImpl(context);
        // This component's enabled and visible state are applied on top of whatever the custom
        // class built.
        if (!this.isEnable()) {
            impl.setEnabled(false);
        }
        if (!isVisible()) {
            // GONE, not INVISIBLE, so the hidden view takes no layout space.
            impl.setVisibility(View.GONE);
        }
        return impl;
    }

    @Override
    protected void onLoadMeta(@NonNull IComponentImpl impl, MetaCustom metaCustom) throws Exception {
        super.onLoadMeta(impl, metaCustom);
        this.custom.onLoadMeta(impl, metaCustom);
    }

    @Override
    protected void onRefreshImpl(@NonNull IComponentImpl impl) {
        super.onRefreshImpl(impl);
        this.custom.onRefreshImpl(impl);
    }

    @Override
    protected void onBindImpl(@NonNull IComponentImpl impl) {
        super.onBindImpl(impl);
        this.custom.onBindImpl(impl);
    }

    @Override
    protected void onUnBindImpl(@NonNull IComponentImpl impl) {
        super.onUnBindImpl(impl);
        this.custom.onUnBindImpl(impl);
    }

    @Override
    public int getComponentType() {
        return 10000;
    }
}
