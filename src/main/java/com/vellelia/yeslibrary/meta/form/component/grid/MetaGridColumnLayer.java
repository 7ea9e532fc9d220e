package com.vellelia.yeslibrary.meta.form.component.grid;

import java.util.ArrayList;

/**
 * The columns of a grid arranged in header levels.
 */
public class MetaGridColumnLayer {
    private ArrayList<IMetaGridColumnObject> objects = new ArrayList<IMetaGridColumnObject>();

    @Override
    public MetaGridColumnLayer clone() {
        MetaGridColumnLayer copy = new MetaGridColumnLayer();
        copy.objects.addAll(this.objects);
        return copy;
    }
}
