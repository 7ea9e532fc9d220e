/*
 * RecyclerView that meets the list contract directly, inheriting every list operation and
 * reporting itself as the underlying list.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewImpl extends RecyclerView implements IRecyclerViewImpl {


    public RecyclerViewImpl(Context context) {
        super(context);
    }

    public RecyclerViewImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewImpl(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Callers that need RecyclerView-only API get this same object, with no wrapper in between.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return this;
    }

}
