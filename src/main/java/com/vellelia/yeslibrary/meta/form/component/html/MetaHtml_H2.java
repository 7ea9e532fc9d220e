/*
 * Specialises MetaHtmlElement for the h2 heading, supplying the tag name taken from ControlType
 * and the matching control type code, and narrowing clone and newInstance to return MetaHtml_H2.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.common.def.ControlType;

public class MetaHtml_H2 extends MetaHtmlElement {
    public static final String TAG_NAME = ControlType.STR_HTML_ELEMENT_H2;

    @Override
    public MetaHtml_H2 clone() {
        return (MetaHtml_H2) super.clone();
    }


    @Override
    public MetaHtml_H2 newInstance() {
        return new MetaHtml_H2();
    }


    @Override
    public int getControlType() {
        return ControlType.HTML_ELEMENT_H2;
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
