/*
 * Component that also exposes an item filter, which may be null.
 */
package com.vellelia.yeslibrary.ui.base;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;

public interface IDict extends IComponent {
    @Nullable
    public IItemFilter getFilter();
}
