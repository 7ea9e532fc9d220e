/*
 * Plain list component, type 216, built on the shared recycler base. Its only change is the index
 * map: a header row is added at view position 0 when the metadata asks for a head, and the base
 * mapping is used otherwise.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListView;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

public class ListView extends BaseRecyclerView<MetaListView, IRecyclerViewImpl> {
    public ListView(MetaListView meta, IForm form, @Nullable IListComponent iListComponent) {
        super(meta, form, iListComponent);
    }

    @Override
    public int getComponentType() {
        return 216;
    }

    @Override
    protected RecyclerViewIndexMap createViewIndexMap() {
        return meta.isShowHead() ? new HeadIndexMap(this) : super.createViewIndexMap();
    }
}
