/*
 * Placeholder component with no view. createImpl returns null, and loadMeta and bindImpl are
 * overridden to do nothing, so the base class never loads meta into an impl or binds one for it.
 * Its value slot accepts any object.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.content.Context;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaEmpty;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataAny;

public class Empty extends BaseComponent<MetaEmpty, IComponentImpl, Object> {

    public Empty(MetaEmpty meta, IForm form, @Nullable IListComponent owner) {
        super(meta, form, owner);
    }

    @Override
    protected IUnitData<Object> createUnitData() {
        return new UnitDataAny();
    }

    @Override
    @Nullable
    public IComponentImpl createImpl(Context context) throws Exception {
        // No view is created, which is why the overrides below take a nullable impl and ignore it.
        return null;
    }

    @Override
    public void loadMeta(@Nullable IComponentImpl componentImpl) throws Exception {
    }

    @Override
    public void bindImpl(@Nullable IComponentImpl componentImpl) {
    }

    @Override
    public int getComponentType() {
        return 283;
    }
}
