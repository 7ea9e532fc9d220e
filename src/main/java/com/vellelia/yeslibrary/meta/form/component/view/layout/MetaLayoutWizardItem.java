/*
 * Layout item for one step of a wizard layout, carrying a caption. The caption starts empty rather
 * than null. Clone copies it onto the copy from the base class, and newInstance gives a fresh item
 * with the defaults.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

public class MetaLayoutWizardItem extends MetaLayoutItem {

    public static final String TAG_NAME = "LayoutWizardItem";
    private String caption = "";

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    @Override
    public MetaLayoutWizardItem clone() {
        MetaLayoutWizardItem item = (MetaLayoutWizardItem) super.clone();
        item.setCaption(caption);
        return item;
    }

    @Override
    public MetaLayoutWizardItem newInstance() {
        return new MetaLayoutWizardItem();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
