/*
 * Holds one string of HTML content and reads no child elements. Clone makes a fresh instance and
 * copies that string, which is the only state a copy carries.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A section of HTML text, kept as the text content of its element.
 */
public class MetaHtmlSection extends AbstractMetaObject {
    public static final String TAG_NAME = "HtmlSection";

    /**
     * Empty string until setContent is called.
     */
    private String content = "";

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MetaHtmlSection clone() {
        // The copy is built on newInstance, and only the content is set on it.
        MetaHtmlSection copy = newInstance();
        copy.setContent(this.content);
        return copy;
    }


    @Override
    public MetaHtmlSection newInstance() {
        return new MetaHtmlSection();
    }


    /**
     * No child elements are built; every tag gives null, and nothing is listed below.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
