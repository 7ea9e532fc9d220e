/*
 * Describes an HTML link element: a URL and the link target, stored as an index into the names
 * Blank, Self, Parent and Top. parseType turns a name into that index, getTargetTypeStr turns the
 * index back into its name, and clone adds both fields to the base copy.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.common.def.ControlType;

public class MetaHtml_A extends MetaHtmlElement {
    public static final String TAG_NAME = ControlType.STR_HTML_ELEMENT_A;

    private String hrefURL = "";
    /**
     * 0 stands for Blank, the default.
     */
    private int targetType = 0;

    public String getHrefURL() {
        return this.hrefURL;
    }

    public void setHrefURL(String hrefURL) {
        this.hrefURL = hrefURL;
    }

    public int getTargetType() {
        return this.targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }


    private static final String[] TARGET_TYPES = { "Blank", "Self", "Parent", "Top" };

    /**
     * The link target by HTML name (Blank, Self, Parent, Top, matched ignoring case); any other
     * name opens a new window like Blank.
     */
    public int parseType(String targetType) {
        // Returns the index without storing it; for example "parent" gives 2, while null or
        // "frame" matches nothing and gives 0.
        for (int i = 0; i < TARGET_TYPES.length; i++) {
            if (TARGET_TYPES[i].equalsIgnoreCase(targetType)) {
                return i;
            }
        }
        return 0;
    }

    public String getTargetTypeStr() {
        // The index must lie between 0 and 3; setTargetType does not check it, and any other value
        // makes this throw ArrayIndexOutOfBoundsException.
        return TARGET_TYPES[this.targetType];
    }

    @Override
    public MetaHtml_A clone() {
        MetaHtml_A copy = (MetaHtml_A) super.clone();
        copy.setHrefURL(this.hrefURL);
        copy.setTargetType(this.targetType);
        return copy;
    }


    @Override
    public MetaHtml_A newInstance() {
        return new MetaHtml_A();
    }


    @Override
    public int getControlType() {
        return ControlType.HTML_ELEMENT_A;
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
