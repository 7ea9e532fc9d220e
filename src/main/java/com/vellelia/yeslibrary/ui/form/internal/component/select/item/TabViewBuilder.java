/*
 * Builds the view for one segmented-control tab: it inflates the tab layout, sizes it to fill a
 * LinearLayout parent and applies the CSS text style it was given to the layout's text1 view.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;

public class TabViewBuilder {
    private final CSSTextInfo textInfo;

    public TabViewBuilder(CSSTextInfo textInfo) {
        this.textInfo = textInfo;
    }

    public FrameLayout build(Context context) {
        // With a null parent, the layout parameters of the XML root are dropped, which is why the
        // next line sets them explicitly.
        FrameLayout root = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.component_segmentedcontrol_tab, null, false);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        AppCompatTextView titleView = (AppCompatTextView) root.findViewById(android.R.id.text1);
        CSSAttrsHelper.loadTextInfo(titleView, textInfo);
        return root;
    }
}
