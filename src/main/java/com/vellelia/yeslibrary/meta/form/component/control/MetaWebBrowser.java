/*
 * Describes an embedded browser control as form metadata, with a URL prefix and a source type
 * stored directly on the object. Cloning carries both values over to the copy, and getProperties
 * returns null.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.WebBrowserSourceType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaWebBrowser extends MetaComponent {

    public static final String TAG_NAME = "WebBrowser";

    /**
     * Empty by default. No combination with other values is shown here.
     */
    private String urlPrefix = "";
    /**
     * Defaults to the URL source type from WebBrowserSourceType. The setter accepts any int
     * without checking it against the defined constants.
     */
    private int sourceType = WebBrowserSourceType.URL;

    @Override
    public String getTagName() {
        return MetaWebBrowser.TAG_NAME;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public MetaWebBrowser clone() {
        // Both values are immutable or primitive, so copying them directly is enough to separate
        // the copy from the original.
        MetaWebBrowser obj = (MetaWebBrowser) super.clone();
        obj.setUrlPrefix(this.urlPrefix);
        obj.setSourceType(this.sourceType);
        return obj;
    }

    @Override
    public MetaWebBrowser newInstance() {
        return new MetaWebBrowser();
    }

    @Override
    public int getControlType() {
        return ControlType.WEBBROWSER;
    }

    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }
}
