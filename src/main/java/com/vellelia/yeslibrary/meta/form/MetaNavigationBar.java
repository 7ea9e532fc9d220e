/*
 * Models a navigation bar as a keyless, ordered list of bar items, plus optional left and right
 * button scripts and display settings. While reading, BarItem elements are read and appended, and
 * LeftButton and RightButton elements fill the two button fields. getChildMetaObjects hands back
 * only the two buttons, and post-processing walks only the bar items. Clone copies every setting
 * and clones each button that is present.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.def.NavigationBarStyle;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The navigation bar of a form or of the mobile definition: title, colours, the left and right
 * buttons and the bar items.
 */
public class MetaNavigationBar extends GenericNoKeyCollection<MetaNavigationBarItem> {
    public static final String TAG_NAME = "NavigationBar";

    /**
     * Starts as the style parsed from the name Custom.
     */
    private int style = NavigationBarStyle.parse("Custom");
    private String title = "";
    private String backColor = "";
    private String foreColor = "";
    /**
     * These two flags are held as strings, not booleans, with an empty string as the default.
     */
    private String hasLeftButton = "";
    private String hasRightButton = "";
    /**
     * A boxed Integer, so null (no elevation given) stays distinct from zero.
     */
    private Integer elevation = null;
    /**
     * Each button stays null unless its element was met while reading or a setter filled it.
     */
    private MetaNavigationBarLeftButton leftButton = null;
    private MetaNavigationBarRightButton rightButton = null;

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackColor() {
        return this.backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getForeColor() {
        return this.foreColor;
    }

    public void setForeColor(String foreColor) {
        this.foreColor = foreColor;
    }

    public String getHasLeftButton() {
        return this.hasLeftButton;
    }

    public void setHasLeftButton(String hasLeftButton) {
        this.hasLeftButton = hasLeftButton;
    }

    public String getHasRightButton() {
        return this.hasRightButton;
    }

    public void setHasRightButton(String hasRightButton) {
        this.hasRightButton = hasRightButton;
    }

    public Integer getElevation() {
        return this.elevation;
    }

    public void setElevation(Integer elevation) {
        this.elevation = elevation;
    }

    public MetaNavigationBarLeftButton getLeftButton() {
        return this.leftButton;
    }

    public void setLeftButton(MetaNavigationBarLeftButton leftButton) {
        this.leftButton = leftButton;
    }

    public MetaNavigationBarRightButton getRightButton() {
        return this.rightButton;
    }

    public void setRightButton(MetaNavigationBarRightButton rightButton) {
        this.rightButton = rightButton;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // A bar item is read at once and then appended, so items keep the order of their elements.
        if (MetaNavigationBarItem.TAG_NAME.equals(tagName)) {
            MetaNavigationBarItem item = new MetaNavigationBarItem();
            item.preProcessMetaObject(env, doc, element, flag, runType);
            add(item);
            return item;
        } else if (MetaNavigationBarLeftButton.TAG_NAME.equals(tagName)) {
            // A second LeftButton element replaces the first. The new button is returned without
            // being read here.
            this.leftButton = new MetaNavigationBarLeftButton();
            return this.leftButton;
        } else if (MetaNavigationBarRightButton.TAG_NAME.equals(tagName)) {
            // A second RightButton element likewise replaces the first, and the button is returned
            // without being read here.
            this.rightButton = new MetaNavigationBarRightButton();
            return this.rightButton;
        }
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        // Only the two buttons are passed on as children; the bar items are not listed here.
        addAll(children, this.leftButton, this.rightButton);
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Each bar item is post-processed in list order. The two buttons are not visited here.
        for (MetaNavigationBarItem item : this) {
            item.doPostProcess(flag, callback);
        }
    }

    @Override
    public MetaNavigationBar clone() {
        // The base clone makes the copy; the fields below are then set, and each button that is
        // present is cloned, so the copy holds its own button objects.
        MetaNavigationBar copy = (MetaNavigationBar) super.clone();
        copy.setStyle(this.style);
        copy.setTitle(this.title);
        copy.setBackColor(this.backColor);
        copy.setForeColor(this.foreColor);
        copy.setHasLeftButton(this.hasLeftButton);
        copy.setHasRightButton(this.hasRightButton);
        copy.setElevation(this.elevation);
        copy.setLeftButton(this.leftButton == null ? null : this.leftButton.clone());
        copy.setRightButton(this.rightButton == null ? null : this.rightButton.clone());
        return copy;
    }

    @Override
    public MetaNavigationBar newInstance() {
        return new MetaNavigationBar();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
