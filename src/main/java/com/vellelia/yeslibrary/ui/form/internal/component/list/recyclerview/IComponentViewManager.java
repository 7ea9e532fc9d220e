/*
 * Chooses, per row, which component view renders it. A row is tied to a component key that can be
 * set or deleted, then resolved to metadata and a layout. The adapter passes the value from
 * getViewType back into getMetaComponentView as its lookup key.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;

public interface IComponentViewManager {
    String getComponentView(int rowIndex);
    MetaComponentLayout getLayout(@Nullable MetaComponentView metaComponentView);
    MetaComponentView getMetaComponentView(int rowIndex);

    void setComponentView(int rowIndex, @Nullable String componentKey);
    void deleteComponentView(int rowIndex);

    int getViewType(int position);
}
