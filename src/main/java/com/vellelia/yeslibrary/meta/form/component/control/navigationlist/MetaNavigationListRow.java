/*
 * Holds the row settings that a navigation list keeps in its listRow field: back, fore and
 * highlight colors, font size, and padding given both as one general value and as four per-side
 * values. Every value is a string except the font size. The class is a leaf that creates and
 * reports no children, and clone copies all nine fields into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.navigationlist;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaNavigationListRow extends AbstractMetaObject {

    public final static String TAG_NAME = "NavigationListRow";

    /**
     * Strings default to empty and the font size to -1. Values are stored as given, with no
     * parsing or range check in this class.
     */
    private String backColor = "";

    private String foreColor = "";

    private int fontSize = -1;

    private String highlightColor = "";

    /**
     * The general padding and the four side paddings are kept independently, and nothing in this
     * class decides which one wins when both are set.
     */
    private String padding = "";

    private String leftPadding = "";

    private String rightPadding = "";

    private String topPadding = "";

    private String bottomPadding = "";

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getForeColor() {
        return foreColor;
    }

    public void setForeColor(String foreColor) {
        this.foreColor = foreColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setPadding(String padding) {
        this.padding = padding;
    }

    public String getPadding() {
        return padding;
    }

    public void setTopPadding(String topPadding) {
        this.topPadding = topPadding;
    }

    public String getTopPadding() {
        return topPadding;
    }

    public void setRightPadding(String rightPadding) {
        this.rightPadding = rightPadding;
    }

    public String getRightPadding() {
        return rightPadding;
    }

    public void setBottomPadding(String bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public String getBottomPadding() {
        return bottomPadding;
    }

    public void setLeftPadding(String leftPadding) {
        this.leftPadding = leftPadding;
    }

    public String getLeftPadding() {
        return leftPadding;
    }

    /**
     * Builds through newInstance rather than super.clone and copies the nine fields one by one, so
     * a new field needs its own line here to survive cloning.
     */
    @Override
    public MetaNavigationListRow clone() {
        MetaNavigationListRow obj = newInstance();
        obj.setBackColor(this.backColor);
        obj.setForeColor(this.foreColor);
        obj.setFontSize(this.fontSize);
        obj.setHighlightColor(this.highlightColor);
        obj.setPadding(this.padding);
        obj.setLeftPadding(this.leftPadding);
        obj.setRightPadding(this.rightPadding);
        obj.setTopPadding(this.topPadding);
        obj.setBottomPadding(this.bottomPadding);
        return obj;
    }

    @Override
    public MetaNavigationListRow newInstance() {
        return new MetaNavigationListRow();
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    /**
     * Reports no children, matching createChildMetaObject, which returns null for every tag.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> dest) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

}
