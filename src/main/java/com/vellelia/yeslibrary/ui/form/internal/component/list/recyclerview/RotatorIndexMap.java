/*
 * Index map for Rotator in repeat mode; it only changes the start repeat size, to 2.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

/**
 * 重复控件的下标Map
 */

class RotatorIndexMap extends RepeatIndexMap {
    RotatorIndexMap(BaseRecyclerView comp) {
        super(comp);
    }

    @Override
    protected int getStartRepeatSize() {
        return 2;
    }
}
