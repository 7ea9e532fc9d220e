/*
 * Builds WebBrowser components whose native view is a WebViewImpl configured once, at creation.
 * The registered behavior creates the view handler in progress and gives it to the component in
 * the first load; the second load does nothing, since all setup happens inside createImpl.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.vellelia.yeslibrary.app.LangContextWrapper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaWebBrowser;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IWebViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.WebViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.WebBrowser;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class WebBrowserBuilder extends BaseComponentBuilder<WebBrowser, MetaWebBrowser, IWebViewImpl> {
	@Override
	protected WebBrowser create(MetaWebBrowser metaComponent, IForm form, IListComponent listComponent) {
		return new WebBrowser(metaComponent, form, listComponent);
	}

	@Override
	protected void onProcessMetaData(IForm form, MetaComponent parent, MetaWebBrowser metaWebBrowser, final ComponentMetaData<WebBrowser, IWebViewImpl> componentMetaData) throws Exception {
		super.onProcessMetaData(form, parent, metaWebBrowser, componentMetaData);
		componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<WebBrowser, IWebViewImpl>() {
			private IViewHandler<IWebViewImpl, MetaWebBrowser> viewHandler;

			@Override
			public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap componentAttrsMap) throws Exception {
				viewHandler = new IViewHandler<IWebViewImpl, MetaWebBrowser>() {
					@Override
					public IWebViewImpl createImpl(Context context, MetaWebBrowser metaWebBrowser, ComponentMetaData componentMetaData) {
						IWebViewImpl impl = new WebViewImpl(context);
						WebSettings webSettings = impl.getSettings();
						// JavaScript is on for every page this view loads, and zoom is supported
						// with pinch gestures while the on-screen zoom buttons stay hidden.
						webSettings.setJavaScriptEnabled(true);
						webSettings.setSupportZoom(true);
						webSettings.setBuiltInZoomControls(true);
						webSettings.setDisplayZoomControls(false);
						// Wide viewport with overview mode makes pages honour their viewport meta
						// tag and start zoomed out to fit the screen width.
						webSettings.setUseWideViewPort(true);
						webSettings.setLoadWithOverviewMode(true);
						// From API 24 (N) on, LangContextWrapper.setLocale is applied to the
						// context after the WebView is constructed; older versions skip it.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							LangContextWrapper.setLocale(context);
						}
						return impl;
					}
				};
			}

			@Override
			public void load(ComponentMetaData componentMetaData, WebBrowser webBrowser) {
				webBrowser.setViewHandler(viewHandler);
			}

			@Override
			public void load(ComponentMetaData componentMetaData, IWebViewImpl iWebViewImpl) {
			}
		});
	}
}
