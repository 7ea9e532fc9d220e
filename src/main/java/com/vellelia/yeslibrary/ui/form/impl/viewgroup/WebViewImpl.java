/*
 * Builds a WebView that draws its own horizontal progress bar as a child and keeps navigation
 * inside itself. Every constructor calls init, which creates the bar, adds it to the view, and
 * installs a chrome client that drives the bar from page progress, a view client that loads
 * followed links in this same view, and a key listener that maps Back to history navigation.
 * onScrollChanged then moves the bar with the scroll offset, relying on init having given it
 * AbsoluteLayout params.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.vellelia.yeslibrary.R;

public class WebViewImpl extends WebView implements IWebViewImpl {

    /**
     * Created in init and shared by both clients, the key listener and onScrollChanged; its params
     * must stay AbsoluteLayout params for the cast in onScrollChanged.
     */
    private ProgressBar bar;

    public WebViewImpl(Context context) {
        super(context);
        init(context);
    }

    public WebViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context) {
        // setSavePassword is deprecated, hence the suppressed warning, and is called only below
        // JELLY_BEAN_MR2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            WebSettings webSettings = getSettings();
            webSettings.setSavePassword(false);
        }

        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

        // Full width, a fixed height of 10 pixels, placed at x 0 and y 0 of the content. WebView
        // lays out its children by AbsoluteLayout params, which is why this type is used.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10, 0, 0);
        bar.setLayoutParams(layoutParams);

        Drawable customDrawable = ContextCompat.getDrawable(context, R.drawable.web_browser_progress_bar);
        bar.setProgressDrawable(customDrawable);

        // Added as an ordinary child, so it would scroll away with the page if onScrollChanged did
        // not move it.
        addView(bar);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden instead of updated; any lower value shows it again if
                // it is hidden, so a new load after a finished one brings it back.
                if (newProgress == 100) {
                    bar.setVisibility(GONE);
                } else {
                    if (bar.getVisibility() == GONE) {
                        bar.setVisibility(VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        setWebChromeClient(webChromeClient);

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                bar.setProgress(0);
                return true;
            }
        };
        setWebViewClient(webViewClient);

        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back steps back in history while there is an entry; otherwise the key is left
                // unhandled, so the normal Back handling runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
                    goBack();
                    bar.setProgress(0);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The bar's layout position is set before super runs, using the new scroll offsets as its
     * coordinates.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Keep the progress bar pinned to the top of the visible area
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) bar.getLayoutParams();
        // With the page scrolled to l 0 and t 300, the bar is placed at x 0, y 300, which is the
        // top edge of the visible area.
        layoutParams.x = l;
        layoutParams.y = t;
        bar.setLayoutParams(layoutParams);

        super.onScrollChanged(l, t, oldl, oldt);
    }
}
