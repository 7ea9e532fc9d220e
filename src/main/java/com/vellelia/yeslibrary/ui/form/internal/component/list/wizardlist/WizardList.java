/*
 * Builds a multi-level selection component: a vertical layout with a scrollable tab strip on top
 * and one RecyclerView below. Each level has a WizardListItem holding its chosen value, a
 * WizardListItemList holding its rows, and that list's WizardItemAdapter, all kept at the same
 * index in three arrays. Selecting a tab loads that level's list into the shared RecyclerView. The
 * impl must be created before it is bound or refreshed, because those steps find the tab strip and
 * the list by their child positions.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardList;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.TabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

public class WizardList extends BaseComponent<MetaWizardList, ILinearLayoutImpl, Void> implements TabLayout.OnTabSelectedListener {

    /**
     * Child indexes of the tab strip and the RecyclerView inside the impl, fixed by the order of
     * addView calls in onCreateImpl.
     */
    static final int TAB_LOC = 0;
    private static final int RV_LOC = 1;

    /**
     * Parallel arrays indexed by level. All three always have the same length, which is zero when
     * the meta has no item collection.
     */
    final WizardListItem[] items;
    final WizardListItemList[] lists;
    final WizardItemAdapter[] adapters;

    public WizardList(MetaWizardList meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        MetaWizardItemCollection metaItems = meta.getItemCollection();
        if (metaItems == null) {
            items = new WizardListItem[0];
            lists = new WizardListItemList[0];
            adapters = new WizardItemAdapter[0];
        } else {
            int count = metaItems.size();
            items = new WizardListItem[count];
            lists = new WizardListItemList[count];
            adapters = new WizardItemAdapter[count];

            for (int i = 0; i < count; i++) {
                MetaWizardItem metaItem = metaItems.get(i);
                MetaWizardItemList metaItemList = metaItem.getItemList();

                items[i] = (WizardListItem) UIBuilderMap.getBuilder(metaItem).build(metaItem, form, null);
                // Each item and each list learns its wizard and level, which they use to reach the
                // sibling arrays by index.
                items[i].setInfo(this, i);

                lists[i] = (WizardListItemList) UIBuilderMap.getBuilder(metaItemList).build(metaItemList, form, null);
                lists[i].setInfo(this, i);

                // The adapter is taken from the list so that the items and the adapter's click
                // handler can mark selections on it.
                adapters[i] = lists[i].adapter;
            }
        }
    }

    @Override
    protected void onCreateImpl(@NonNull ILinearLayoutImpl impl) throws Exception {
        super.onCreateImpl(impl);
        impl.setOrientation(LinearLayoutCompat.VERTICAL);
        Context context = impl.getContext();
        TabLayoutImpl tab = new TabLayoutImpl(context);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        impl.addView(tab, TAB_LOC, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

        RecyclerViewImpl rvList = new RecyclerViewImpl(context);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setBackgroundColor(Color.WHITE);
        // A height of 0 with weight 1 lets the list fill whatever height the tab strip leaves.
        impl.addView(rvList, RV_LOC, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, 0, 1.0F));
    }

    @Override
    protected void onLoadMeta(@NonNull ILinearLayoutImpl impl, MetaWizardList meta) throws Exception {
        super.onLoadMeta(impl, meta);
        // Nested scrolling changes only when the meta sets it; otherwise the RecyclerView keeps
        // its default.
        Boolean inside = meta.getInsideScroll();
        if (inside != null) {
            RecyclerView recycler = (RecyclerView) impl.getChildAt(RV_LOC);
            recycler.setNestedScrollingEnabled(inside);
        }
    }

    @Override
    protected void onBindImpl(@NonNull ILinearLayoutImpl impl) {
        super.onBindImpl(impl);

        TabLayoutImpl tabLayout = (TabLayoutImpl) impl.getChildAt(TAB_LOC);
        tabLayout.addOnTabSelectedListener(this);

        for (WizardListItem item : items) {
            // Every item binds to the same tab strip, and each one works on the tab at its own
            // level.
            item.bindView(impl.getChildAt(TAB_LOC));
        }
    }

    @Override
    protected void onRefreshImpl(@NonNull ILinearLayoutImpl impl) {
        super.onRefreshImpl(impl);
        TabLayoutImpl tabLayout = (TabLayoutImpl) impl.getChildAt(TAB_LOC);
        // After the tabs are cleared, items are refreshed in level order until the first one
        // without a value. That item is refreshed too, and its tab, if present, is selected;
        // deeper levels are not refreshed. With values at levels 0 and 1 and none at 2, items 0 to
        // 2 refresh and tab 2 is selected.
        tabLayout.removeAllTabs();
        boolean find = false;
        for (int i = 0; i < items.length; i++) {
            if (items[i].getValue() != null) {
                items[i].refreshImpl();
            } else {
                find = true;
                items[i].refreshImpl();
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.select();
                }
                break;
            }
        }
        if (!find) {
            // When every level has a value, the last tab is selected.
            TabLayout.Tab tab = tabLayout.getTabAt(items.length - 1);
            if (tab != null) {
                tab.select();
            }
        }
        RecyclerView recycler = (RecyclerView) impl.getChildAt(RV_LOC);
        // The shared list shows the level of the selected tab. With no tab yet it shows, and so
        // loads, the first level.
        int selected = Math.max(tabLayout.getSelectedTabPosition(), 0);
        if (selected < lists.length) {
            lists[selected].loadView(recycler);
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ILinearLayoutImpl impl) {
        super.onUnBindImpl(impl);
        TabLayoutImpl tabLayout = (TabLayoutImpl) impl.getChildAt(TAB_LOC);
        RecyclerViewImpl recycler = (RecyclerViewImpl) impl.getChildAt(RV_LOC);
        // Detaching the adapter releases the rows of the level that was showing before the tab
        // listener is removed and the items unbind.
        recycler.setAdapter(null);
        tabLayout.removeOnTabSelectedListener(this);
        for (WizardListItem item : items) {
            item.unBindImpl();
        }
    }

    @Override
    public int getComponentType() {
        return 0x010B;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is the level index, so this shows that level's rows in the shared
        // RecyclerView. It does nothing while there is no impl.
        int pos = tab.getPosition();
        ILinearLayoutImpl wizardLayout = getImpl();
        if (wizardLayout != null) {
            RecyclerViewImpl recycler = (RecyclerViewImpl) wizardLayout.getChildAt(RV_LOC);
            lists[pos].loadView(recycler);
        }
    }

    /**
     * Leaving or reselecting a tab changes nothing; only a new selection swaps the list.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
