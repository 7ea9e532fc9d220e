/*
 * Layout item for one pane of a split layout, carrying the size that pane takes. MetaSplitLayout
 * checks its items during post-processing and rejects any whose size is still null, so the null
 * default must be replaced when the item is read.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;

public class MetaLayoutSplitItem extends MetaLayoutItem {
    public static final String TAG_NAME = "LayoutSplitItem";
    private DefSize size = null;
    
    public void setSize(DefSize size) {
        this.size = size;
    }
    
    public DefSize getSize() {
        return this.size;
    }

    public MetaLayoutSplitItem clone() {
        MetaLayoutSplitItem splitItem = (MetaLayoutSplitItem)super.clone();
        splitItem.setSize(this.size);
        return splitItem;
    }

    public MetaLayoutSplitItem newInstance() {
        return new MetaLayoutSplitItem();
    }

    public String getTagName() {
        return TAG_NAME;
    }
}
