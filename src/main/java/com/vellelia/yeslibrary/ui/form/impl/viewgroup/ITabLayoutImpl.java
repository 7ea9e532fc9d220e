/*
 * Declares the tab-strip operations that other code uses on a tab component, each matching a
 * support-library TabLayout method by signature, so TabLayoutImpl gets them from its superclass.
 * It extends IComponentImpl directly rather than the view-group contract, so callers work with
 * tabs and listeners rather than raw child views.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface ITabLayoutImpl extends IComponentImpl {

    void setTabGravity(int gravity);

    void setTabTextColors(@Nullable ColorStateList textColor);

    void setTabMode(int mode);

    void setSelectedTabIndicatorColor(@ColorInt int color);

    void addOnTabSelectedListener(@NonNull TabLayout.BaseOnTabSelectedListener listener);

    TabLayout.Tab newTab();

    void addTab(@NonNull TabLayout.Tab tab);

    void addTab(@NonNull TabLayout.Tab tab, int position);

    void addTab(@NonNull TabLayout.Tab tab, boolean setSelected);

    /**
     * This four-argument form is the one TabLayoutImpl overrides to keep newly added tabs disabled
     * while the layout is disabled.
     */
    void addTab(@NonNull TabLayout.Tab tab, int position, boolean setSelected);

    void removeOnTabSelectedListener(@NonNull TabLayout.BaseOnTabSelectedListener listener);

    TabLayout.Tab getTabAt(int index);

    void removeTabAt(int position);

    void removeAllTabs();

    int getSelectedTabPosition();

    void setSelectedTabIndicatorHeight(int height);

    int getTabCount();
}
