/*
 * Layout item for one tab page of a tab layout, carrying the caption for its tab. The caption
 * starts empty rather than null, and clone copies it onto the copy built by the base class.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

public class MetaLayoutTabItem extends MetaLayoutItem {
    public static final String TAG_NAME = "LayoutTabItem";

    private String caption = "";

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return this.caption;
    }

    @Override
    public MetaLayoutTabItem clone() {
        MetaLayoutTabItem splitItem = (MetaLayoutTabItem)super.clone();
        splitItem.setCaption(this.caption);
        return splitItem;
    }

    @Override
    public MetaLayoutTabItem newInstance() {
        return new MetaLayoutTabItem();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
