/*
 * Holds the grouping settings of a "RowGroup" element: an item key, an item mask and a tag, on top
 * of the script content kept by MetaBaseScript. The constructor hands the tag name to the base.
 * clone lets the base copy its part, then copies the three strings.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * How rows are grouped by a cell: the dictionary item key and mask, a tag, and the grouping formula
 * as content.
 */
public class MetaRowGroup extends MetaBaseScript {
    public static final String TAG_NAME = "RowGroup";

    private String itemKey = "";
    private String itemMask = "";
    private String tag = "";

    public MetaRowGroup() {
        // The base is given the tag name this class reports as TAG_NAME.
        super(TAG_NAME);
    }

    public String getItemKey() {
        return this.itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemMask() {
        return this.itemMask;
    }

    public void setItemMask(String itemMask) {
        this.itemMask = itemMask;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public MetaRowGroup clone() {
        // The three fields of this class are copied after the base clone, so the copy holds this
        // object's values for them.
        MetaRowGroup copy = (MetaRowGroup) super.clone();
        copy.setItemKey(this.itemKey);
        copy.setItemMask(this.itemMask);
        copy.setTag(this.tag);
        return copy;
    }

    @Override
    public MetaRowGroup newInstance() {
        return new MetaRowGroup();
    }
}
