/*
 * Describes an h1 heading in a form's HTML content by giving MetaHtmlElement only its tag name and
 * control type code from ControlType; clone and newInstance are narrowed so copies keep the
 * MetaHtml_H1 type.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.common.def.ControlType;

public class MetaHtml_H1 extends MetaHtmlElement {
    public static final String TAG_NAME = ControlType.STR_HTML_ELEMENT_H1;

    @Override
    public MetaHtml_H1 clone() {
        return (MetaHtml_H1) super.clone();
    }


    @Override
    public MetaHtml_H1 newInstance() {
        return new MetaHtml_H1();
    }


    @Override
    public int getControlType() {
        return ControlType.HTML_ELEMENT_H1;
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
