/*
 * Extends the view-group contract with WebView's settings, JavaScript-interface, loading and cache
 * methods, all matching WebView signatures, so WebViewImpl inherits their implementations.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.webkit.WebSettings;

public interface IWebViewImpl extends IViewGroupImpl {
    WebSettings getSettings();

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);

    void loadUrl(String url);

    void loadData(String data, String mimeType, String encoding);

    void stopLoading();

    void clearCache(boolean includeDiskFiles);
}
