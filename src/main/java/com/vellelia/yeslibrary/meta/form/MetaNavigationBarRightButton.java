/*
 * A script element tagged RightButton, with an icon name added to the base script. Clone starts
 * from the base script's copy and then sets the icon on it.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * The right button of the navigation bar: an icon and the script run on a click.
 */
public class MetaNavigationBarRightButton extends MetaBaseScript {
    public static final String TAG_NAME = "RightButton";

    private String icon = "";

    public MetaNavigationBarRightButton() {
        super(TAG_NAME);
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public MetaNavigationBarRightButton clone() {
        // Only the icon is added by this class, so it is the only field set after the base clone.
        MetaNavigationBarRightButton copy = (MetaNavigationBarRightButton) super.clone();
        copy.setIcon(this.icon);
        return copy;
    }

    @Override
    public MetaNavigationBarRightButton newInstance() {
        return new MetaNavigationBarRightButton();
    }
}
