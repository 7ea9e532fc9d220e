/*
 * Specialises MetaHtmlElement for the p paragraph element: only the ControlType tag name and code
 * differ from the base, and clone and newInstance return MetaHtml_P so callers need no cast.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.common.def.ControlType;

public class MetaHtml_P extends MetaHtmlElement {
    public static final String TAG_NAME = ControlType.STR_HTML_ELEMENT_P;

    @Override
    public MetaHtml_P clone() {
        return (MetaHtml_P) super.clone();
    }


    @Override
    public MetaHtml_P newInstance() {
        return new MetaHtml_P();
    }


    @Override
    public int getControlType() {
        return ControlType.HTML_ELEMENT_P;
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
