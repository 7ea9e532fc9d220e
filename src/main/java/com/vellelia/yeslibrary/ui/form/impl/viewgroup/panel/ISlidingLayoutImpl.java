/*
 * Drawer-layout contract implemented by SlidingLayoutImpl, whose DrawerLayout base supplies these
 * methods; it extends IComponentImpl, so it lists the child operations itself.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface ISlidingLayoutImpl extends IComponentImpl {
    void addView(View child);

    void addView(View child, ViewGroup.LayoutParams params);

    void removeAllViews();

    void addDrawerListener(DrawerLayout.DrawerListener listener);

    void openDrawer(int drawerGravity);

    void closeDrawer(int drawerGravity);

    boolean isDrawerOpen(int drawerGravity);
}
