/*
 * Binds a MetaMapDraw to an IMapImpl view with no data value (Void), adding nothing to
 * BaseComponent's lifecycle beyond reporting its component type.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaMapDraw;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.IMapImpl;

public class Map extends BaseComponent<MetaMapDraw, IMapImpl, Void> {


    public Map(MetaMapDraw meta, IForm form, @Nullable IListComponent listComp) {
        super(meta, form, listComp);
    }

    @Override
    public int getComponentType() {
        return 227;
    }
}
