/*
 * Abstract base for custom form components. It fixes the owning form and its MetaCustom at
 * construction, and leaves subclasses to create the component implementation and to handle loading
 * metadata, binding, unbinding and refreshing it.
 */
package com.vellelia.yeslibrary.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.vellelia.yeslibrary.meta.form.component.MetaCustom;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public abstract class BaseCustom {

    public final IForm form;
    public final MetaCustom meta;

    public BaseCustom(IForm form, MetaCustom meta) {
        this.form = form;
        this.meta = meta;
    }

    /**
     * Both this method and createImpl may throw any checked exception, which callers must handle.
     */
    public abstract void onLoadMeta(@NonNull IComponentImpl impl, MetaCustom meta)
            throws Exception;

    public abstract IComponentImpl createImpl(Context context) throws Exception;

    public abstract void onUnBindImpl(@NonNull IComponentImpl impl);

    public abstract void onBindImpl(@NonNull IComponentImpl impl);

    public abstract void onRefreshImpl(@NonNull IComponentImpl impl);
}
