/*
 * A script element tagged LeftButton, with an icon name added to the base script. Clone starts
 * from the base script's copy and sets the icon on it.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * The left button of the navigation bar: an icon and the script run on a click.
 */
public class MetaNavigationBarLeftButton extends MetaBaseScript {
    public static final String TAG_NAME = "LeftButton";

    private String icon = "";

    public MetaNavigationBarLeftButton() {
        super(TAG_NAME);
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public MetaNavigationBarLeftButton clone() {
        // The icon is the only field this class adds, so it is the only one set after the base
        // clone.
        MetaNavigationBarLeftButton copy = (MetaNavigationBarLeftButton) super.clone();
        copy.setIcon(this.icon);
        return copy;
    }

    @Override
    public MetaNavigationBarLeftButton newInstance() {
        return new MetaNavigationBarLeftButton();
    }
}
