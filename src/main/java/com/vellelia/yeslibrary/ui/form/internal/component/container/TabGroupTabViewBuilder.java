/*
 * Builds the TabLayout.Tab for one tab item, holding that item's icon or animated image, its item
 * and badge CSS, and an optional click animation name. TabGroup keeps one builder per item and
 * calls newTab each time it adds that item's tab, then reads back the tag set here as the item
 * index.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.container;

import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItem;
import com.vellelia.yeslibrary.ui.anim.GifView;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.impl.BadgeViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.util.ClickAnim;

/**
 * Acts as the touch listener of every tab layout it builds while a click animation name is set.
 */
public class TabGroupTabViewBuilder implements View.OnTouchListener {
    @Nullable
    private final Drawable icon;
    @Nullable
    private final Movie gifMovie;
    @Nullable
    private final CSSViewInfo itemViewInfo;
    @Nullable
    private final CSSTextInfo itemTextInfo;
    @Nullable
    private final CSSViewInfo badgeViewInfo;
    @Nullable
    private final CSSTextInfo badgeTextInfo;
    @Nullable
    private final String clickAnim;

    public TabGroupTabViewBuilder(@Nullable Drawable icon, @Nullable Movie gifMovie,
                                  @Nullable CSSViewInfo itemViewInfo, @Nullable CSSTextInfo itemTextInfo,
                                  @Nullable CSSViewInfo badgeViewInfo, @Nullable CSSTextInfo badgeTextInfo,
                                  @Nullable String clickAnim) {
        this.icon = icon;
        this.gifMovie = gifMovie;
        this.itemViewInfo = itemViewInfo;
        this.itemTextInfo = itemTextInfo;
        this.badgeViewInfo = badgeViewInfo;
        this.badgeTextInfo = badgeTextInfo;
        this.clickAnim = clickAnim;
    }

    /**
     * Inflates a fresh custom layout on each call and applies the item CSS to the layout and to
     * its text view before the tab takes the layout and the item text.
     */
    TabLayout.Tab newTab(ITabLayoutImpl tb, MetaTabGroup meta, int index) {
        MetaTabItem item = meta.getItemCollection().get(index);
        LayoutInflater inflater = LayoutInflater.from(tb.getContext());
        View customLayout = inflater.inflate(R.layout.component_tabgroup_tab, null, false);
        customLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView textView = (TextView) customLayout.findViewById(android.R.id.text1);
        CSSAttrsHelper.loadBaseViewInfo(customLayout, itemViewInfo);  // 设置tabItem的CSS
        CSSAttrsHelper.loadTextInfo(textView, itemTextInfo);  // 设置tabItem的Text CSS

        TabLayout.Tab tab = tb.newTab();
        tab.setCustomView(customLayout);
        tab.setText(item.getText());

        // An animated image goes into the icon view; with neither animation nor icon the text view
        // is stretched to the full tab height.
        if (gifMovie != null) {
            GifView gifView = (GifView) customLayout.findViewById(android.R.id.icon);
            gifView.setMovie(gifMovie);
        } else if (icon == null) {
            textView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // A static icon is set on the tab even when an animation was also given.
        if (icon != null) {
            tab.setIcon(icon);
        }

        // The badge gets the badge CSS here; TabGroup later sets its number and shows or hides it.
        BadgeViewImpl badgeView = (BadgeViewImpl) customLayout.findViewById(R.id.tab_group_tab_bv);
        badgeView.setBadgePosition(2);
        CSSAttrsHelper.loadBaseViewInfo(badgeView, badgeViewInfo);  // 设置角标的CSS
        CSSAttrsHelper.loadTextInfo(badgeView, badgeTextInfo);  // 设置角标的Text CSS

        // 设置点击动效
        if (!TextUtils.isEmpty(clickAnim)) {
            // The touch listener goes on the inner layout only when an animation name is present.
            customLayout.findViewById(R.id.tab_group_tab_layout).setOnTouchListener(this);
        }

        // TabGroup casts this tag back to the item index to find the item's action and to track
        // the current item.
        tab.setTag(index);
        return tab;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The animation starts on the press only; returning false leaves the event to the view's
        // own handling, so tab selection still happens.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ClickAnim.setClickAnim(v, clickAnim, v.getContext());
        }

        return false;
    }
}
