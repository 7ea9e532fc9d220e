/*
 * Shows the string value in a WebView, either as inline HTML or as a URL, and while bound exposes
 * a JavaScript object named YigoForm to the page. Page code calls eval with a JSON message or with
 * a script plus callback name. Each call moves to the main thread and runs a form script or macro
 * through ChainTaskQueueEntry. Scripts run only when the current page's host matches the host of
 * the content this component last loaded.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.common.MetaMacro;
import com.vellelia.yeslibrary.meta.form.component.control.MetaWebBrowser;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IWebViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

import org.json.JSONObject;

public class WebBrowser extends BaseComponent<MetaWebBrowser, IWebViewImpl, String> {

    // Host of the URL last loaded; the bridge serves only pages of this host (none for HTML).
    private String loadedHost;

    public WebBrowser(MetaWebBrowser meta, IForm form, @Nullable IListComponent listComp) {
        super(meta, form, listComp);
    }

    @Override
    protected void onBindImpl(@NonNull IWebViewImpl impl) {
        super.onBindImpl(impl);
        // A new bridge per bind, holding impl cast to WebView, so the impl must be a WebView.
        impl.addJavascriptInterface(new JSInterface((WebView) impl), JAVASCRIPT_INTERFACE_NAME);
    }

    @Override
    protected void onUnBindImpl(@NonNull IWebViewImpl impl) {
        super.onUnBindImpl(impl);
        impl.removeJavascriptInterface(JAVASCRIPT_INTERFACE_NAME);
    }

    @Override
    protected void setImplValue(@NonNull IWebViewImpl impl, String value) {
        // An empty value leaves the current page in place, and loadedHost with it.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Stops any load in progress and clears the cache before every new load.
        impl.stopLoading();
        impl.clearCache(true);
        switch (meta.getSourceType()) {
            case 0:
                // Inline HTML has no base URL, so only a page whose URL has no host passes the
                // bridge check.
                loadedHost = null;
                ((WebView) impl).loadDataWithBaseURL(null, value, "text/html", "UTF-8", null);
                break;
            case 1:
                // With the prefix "${host}", a value of page.html becomes the app data URL
                // followed by "/page.html"; any other prefix uses the value as given.
                value = "${host}".equals(meta.getUrlPrefix()) ? form.getAppProxy().getAppData().getUrl() + "/" + value : value;
                loadedHost = Uri.parse(value).getHost();
                impl.loadUrl(value);
                break;
            // Other source types load nothing and keep the previous loadedHost.
            default:
        }
    }

    @NonNull
    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    public int getComponentType() {
        return 233;
    }


    private static final String JAVASCRIPT_INTERFACE_NAME = "YigoForm";


    private class JSInterface {

        private final WebView webView;

        private JSInterface(WebView webView) {
            this.webView = webView;
        }

        /**
         * WebView calls JavascriptInterface methods on a thread other than the UI thread, so the
         * work is posted to the main-looper handler. Any exception is shown as an error dialog for
         * this component.
         */
        @JavascriptInterface
        public void eval(final String mag) {
            handler.post(new Runnable() {
                public void run() {
                    try {
                        doEval(mag);
                    } catch (Exception e) {
                        DialogHelper.showError(WebBrowser.this, e);
                    }
                }
            });
        }

        /**
         * Expects a JSON object whose "script" field holds the script; an empty message does
         * nothing.
         */
        private void doEval(String msg) throws Exception {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            JSONObject args = new JSONObject(msg);
            String script = JSONHelper.readFromJSON(args, "script", "");
            JSONHelper.readFromJSON(args, "form", -1);
            String jsArg = JSONHelper.readFromJSON(args, "args", "");
            if (!TextUtils.isEmpty(jsArg)) {
                JSONHelper.readFromJSON(new JSONObject(jsArg), "msg", "");
            }
            // Run with no callbacks, so the page receives no result.
            doScript(script, null, null);
        }

        @JavascriptInterface
        public void eval(final String script, String cbs) {
            final String callback = cbs;
            handler.post(new Runnable() {
                public void run() {
                    try {
                        doEval(script, callback);
                    } catch (Exception e) {
                        DialogHelper.showError(WebBrowser.this, e);
                    }
                }
            });
        }

        /**
         * On success the page function is called as cbs(result, null); on failure it is called as
         * cbs(null, message). With a result that converts to abc, the URL is
         * javascript:cbs("abc",null). String.valueOf turns a null into the text null.
         */
        private void doEval(String script, final String cbs) throws Exception {
            doScript(script, new Consumer<Object>() {
                @Override
                public void accept(Object result) {
                    // the value is passed as an escaped JS string literal
                    String sr = "javascript:" + cbs + "(" + JSONObject.quote(String.valueOf(TypeConvertor.toString(result))) + ",null)";
                    webView.loadUrl(sr);
                }
            }, new Consumer<Exception>() {
                @Override
                public void accept(Exception exception) {
                    String sr = "javascript:" + cbs + "(null," + JSONObject.quote(String.valueOf(exception.getMessage())) + ")";
                    webView.loadUrl(sr);
                }
            });
        }

        private void doScript(String script, @Nullable Consumer<Object> onSuccess, @Nullable Consumer<Exception> onFailed) throws Exception {
            // String.valueOf turns a null page URL into the text "null", which parses with no
            // host.
            String host = Uri.parse(String.valueOf(webView.getUrl())).getHost();
            // Without a loaded host, only a page with no host passes; otherwise the hosts must
            // match ignoring case. On a mismatch the method returns silently and neither callback
            // is called.
            if (loadedHost == null ? host != null : !loadedHost.equalsIgnoreCase(host)) {
                return;
            }
            // A leading '#' marks a macro id, for example "#Save" looks up macro Save in the
            // form's macro collection and runs its content.
            if (script.charAt(0) == '#') {
                String macroid = script.substring(1);
                MetaMacro macro = getForm().getMetaForm().getMacroCollection().get(macroid);
                if (macro == null) {
                    // This exception propagates out of doScript to the posted Runnable's catch, so
                    // it is shown as an error dialog; onFailed is not invoked for it.
                    throw new Exception(getForm().getAppProxy().getContext().getResources().getString(R.string.NoMacro));
                } else {
                    script = macro.getContent();
                }
            }
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(webView);
            entry.setComponent(WebBrowser.this);
            entry.addScript(script, onSuccess, onFailed);
            entry.post();
        }

        /**
         * Bound to the main Looper, so posted bridge calls run on the UI thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

    }
}
