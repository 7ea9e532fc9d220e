/*
 * Drives a tab strip from a tab group's item metadata, keeping a map from each item's metadata
 * index to its current position in the strip, or null while the item is hidden. The constructor
 * builds that map and picks the first visible item as current. onLoadMeta and onRefreshImpl add
 * tabs through the per-item builders given to setTabGroupInfo, which must be set before either
 * runs. Selecting a tab records its item index, checks its text, starts its animation and posts
 * the item's action script unless a TabContainer handles selection. setVisible inserts or removes
 * one tab and shifts the recorded positions of later items to match.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.container;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItem;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItemCollection;
import com.vellelia.yeslibrary.ui.anim.GifView;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ITabIndexSelectable;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.BadgeViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.IItemsBadge;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

public class TabGroup extends BaseComponent<MetaTabGroup, ITabLayoutImpl, Void> implements TabLayout.OnTabSelectedListener, ITabIndexSelectable, IItemsBadge {

    /**
     * Index in the item metadata, not the strip position, of the selected item; null when no item
     * is visible.
     */
    @Nullable
    private Integer curIndex;
    @Nullable
    private TabContainer tabContainer;
    /**
     * One slot per metadata item holding its strip position; visible items hold consecutive
     * positions in item order, so items A hidden, B, C give null, 0, 1.
     */
    private final Integer[] tabItemPositions;
    /**
     * Raised only while onRefreshImpl selects the tab itself, so onTabSelected skips posting the
     * item action for that selection.
     */
    private boolean onRefreshSelect = false;
    /**
     * One builder per metadata item, indexed like tabItemPositions.
     */
    private TabGroupTabViewBuilder[] builders;

    public TabGroup(MetaTabGroup meta, IForm form, @Nullable IListComponent listComponent) {
        super(meta, form, listComponent);

        tabItemPositions = new Integer[meta.getItemCollection().size()];
        int curPos = 0;
        MetaTabItemCollection tabItems = meta.getItemCollection();
        int size = tabItems.size();
        for (int i = 0; i < size; i++) {
            MetaTabItem item = tabItems.get(i);
            // Only items with a visibility expression or dependency are registered with the form's
            // tab item manager, which receives this group and the item index; all other items
            // count as visible here.
            boolean canRegTabItem = !TextUtils.isEmpty(item.getVisible()) || !TextUtils.isEmpty(item.getVisibleDependency());
            boolean visible = true;
            if (canRegTabItem) {
                form.ensureTabItemManager().registerTabItem(item, this, i);
                // Any value other than "false", compared without case, counts as visible at start.
                visible = !"false".equalsIgnoreCase(item.getVisible());
            }

            if (visible) {
                tabItemPositions[i] = curPos++;
            } else {
                tabItemPositions[i] = null;
            }

            // With items A hidden, B, C this leaves curIndex at 1, the first visible item.
            if (visible && curIndex == null) {
                curIndex = i;
            }
        }
    }

    @Override
    protected void onLoadMeta(@NonNull ITabLayoutImpl impl, MetaTabGroup meta) throws Exception {
        super.onLoadMeta(impl, meta);
        MetaTabItemCollection tabItems = meta.getItemCollection();
        int size = tabItems.size();
        for (int i = 0; i < size; i++) {
            MetaTabItem item = tabItems.get(i);
            // Same visibility rule as the constructor, so the tabs added match the positions
            // recorded there; no tab is selected while adding.
            boolean visible = !"false".equalsIgnoreCase(item.getVisible());
            if (visible) {
                impl.addTab(builders[i].newTab(impl, meta, i), false);
            }
        }
    }

    @Override
    protected void onBindImpl(@NonNull ITabLayoutImpl impl) {
        super.onBindImpl(impl);
        impl.addOnTabSelectedListener(this);
    }

    @Override
    protected void onRefreshImpl(@NonNull ITabLayoutImpl impl) {
        super.onRefreshImpl(impl);

        int size = meta.getItemCollection().size();
        TabLayout.Tab tab;
        for (int i = 0; i < size; i++) {
            if (tabItemPositions[i] != null) {
                tab = impl.getTabAt(tabItemPositions[i]);
                // A tab whose tag differs from this item's index means the strip no longer matches
                // the map from here on, so that tab and every tab after it are removed; this item
                // is appended, and each later visible item then finds no tab and is appended in
                // order too.
                if (tab == null || (Integer) tab.getTag() != i) {
                    if (tab != null) {
                        int start = tab.getPosition();
                        int end = impl.getTabCount();
                        for (int j = end - 1; j >= start; j--) {
                            impl.removeTabAt(j);
                        }
                    }
                    impl.addTab(builders[i].newTab(impl, meta, i), false);
                }
            }
        }

        // The stored current item is selected again with onRefreshSelect raised so its action
        // script is not posted; with a TabContainer attached this step is skipped.
        if (tabContainer == null && curIndex != null) {
            tab = getTabAt(impl, curIndex);
            if (tab != null) {
                onRefreshSelect = true;
                tab.select();
                onRefreshSelect = false;
            }
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ITabLayoutImpl impl) {
        super.onUnBindImpl(impl);
        impl.removeOnTabSelectedListener(this);
    }

    /**
     * Must be called before the meta is loaded, since onLoadMeta, onRefreshImpl and setVisible
     * index into this array.
     */
    public void setTabGroupInfo(TabGroupTabViewBuilder[] builders) {
        this.builders = builders;
    }

    @Override
    public void selectIndex(int index) {
        ITabLayoutImpl impl = getImpl();
        if (impl != null) {
            TabLayout.Tab tab = getTabAt(impl, index);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    public int getTabIndex() {
        return curIndex == null ? -1 : curIndex;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // TabGroupTabViewBuilder sets each tag to the item index, so curIndex holds an item index,
        // not a strip position.
        curIndex = (Integer) tab.getTag();

        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        CheckedTextView textView = (CheckedTextView) customView.findViewById(android.R.id.text1);
        textView.setChecked(true);

        GifView gifView = (GifView) customView.findViewById(android.R.id.icon);
        if (gifView.getMovie() != null) {
            gifView.startMovie(true);
        }

        // With a TabContainer attached, the action script is not posted from here.
        if (!onRefreshSelect && tabContainer == null) {
            postSelectAction(tab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        CheckedTextView textView = (CheckedTextView) customView.findViewById(android.R.id.text1);
        textView.setChecked(false);

        GifView gifView = (GifView) customView.findViewById(android.R.id.icon);
        if (gifView.getMovie() != null) {
            gifView.startMovie(false);
        }
    }

    @Override
    public int getComponentType() {
        return 262;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * index is a metadata item index; false means the item currently has no tab.
     */
    boolean isTabItemVisible(int index) {
        return tabItemPositions[index] != null;
    }

    /**
     * Translates a metadata item index to its tab and posts that item's action; nothing is posted
     * for a hidden item or while no impl is bound.
     */
    void postSelectAction(int index) {
        ITabLayoutImpl impl = getImpl();
        if (impl != null) {
            TabLayout.Tab tab = getTabAt(impl, index);
            if (tab != null) {
                postSelectAction(tab);
            }
        }
    }

    private void postSelectAction(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(customView);
            entry.setComponent(this);
            // The tab's tag picks the metadata item whose action script is queued, run against the
            // tab's custom view and this component.
            entry.addBaseScript(meta.getItemCollection().get((Integer) tab.getTag()).getAction(), null, null);
            entry.post();
        }
    }

    void setTabContainer(@Nullable TabContainer tabContainer) {
        this.tabContainer = tabContainer;
    }

    @Override
    public void setBadgeView(int index, int number) {
        View container = getTabCustomView(index);
        if (container == null) {
            return;
        }

        BadgeViewImpl impl = (BadgeViewImpl) container.findViewById(R.id.tab_group_tab_bv);
        impl.setNumber(number);
        // Negative numbers get a 10 dp margin on both axes, zero and positive numbers 5 dp.
        if (number < 0) {
            int margin = MetricsUtil.dip2px(10.0F);
            impl.setBadgeMargin(margin, margin);
        } else {
            int margin = MetricsUtil.dip2px(5.0F);
            impl.setBadgeMargin(margin, margin);
        }
        impl.show();
    }

    @Override
    public void removeBadgeView(int index) {
        View container = getTabCustomView(index);
        if (container == null) {
            return;
        }

        BadgeViewImpl impl = (BadgeViewImpl) container.findViewById(R.id.tab_group_tab_bv);
        impl.hide();
    }

    @Nullable
    private TabLayout.Tab getTabAt(ITabLayoutImpl impl, int index) {
        Integer tabIndex = tabItemPositions[index];
        return tabIndex == null ? null : impl.getTabAt(tabIndex);
    }

    @Nullable
    private View getTabCustomView(int index) {
        View customView = null;
        ITabLayoutImpl impl = getImpl();
        if (impl != null) {
            TabLayout.Tab tab = getTabAt(impl, index);
            if (tab != null) {
                customView = tab.getCustomView();
            }
        }
        return customView;
    }

    /**
     * Shows or hides the tab of one metadata item while the impl is bound; a request matching the
     * current state changes nothing.
     */
    public void setVisible(final int index, boolean visible) {
        final ITabLayoutImpl impl = getImpl();
        if (impl == null) {
            return;
        }

        boolean isVisible = tabItemPositions[index] != null;
        if (isVisible == visible) {
            return;
        }

        int oldTabCount = impl.getTabCount();
        if (visible) {
            // The new tab goes right after the nearest visible item before it, or first; with
            // positions 0, null, 1, showing item 1 inserts at 1 and moves item 2 to position 2.
            int tabInsertPos = 0;
            for (int i = index - 1; i >= 0; i--) {
                if (tabItemPositions[i] != null) {
                    tabInsertPos = tabItemPositions[i] + 1;
                    break;
                }
            }
            impl.addTab(builders[index].newTab(impl, meta, index), tabInsertPos, false);
            tabItemPositions[index] = tabInsertPos;
            for (int i = index + 1; i < tabItemPositions.length; i++) {
                if (tabItemPositions[i] != null) {
                    tabItemPositions[i]++;
                }
            }
        } else {
            // Removing a tab moves every later tab down one place, so the later recorded positions
            // are decremented to match.
            impl.removeTabAt(tabItemPositions[index]);
            tabItemPositions[index] = null;
            for (int i = index + 1; i < tabItemPositions.length; i++) {
                if (tabItemPositions[i] != null) {
                    tabItemPositions[i]--;
                }
            }
        }

        // A change before the current item shifts its strip position, so the selection is redone
        // in a runnable posted to the view's message queue, which runs after this call returns.
        if (curIndex != null && index < curIndex) {
            // re-select the current tab position without notifying the listeners
            impl.post(new Runnable() {
                @Override
                public void run() {
                    impl.removeOnTabSelectedListener(TabGroup.this);
                    if (tabContainer != null) {
                        impl.removeOnTabSelectedListener(tabContainer);
                    }

                    TabLayout.Tab tab = impl.getTabAt(impl.getSelectedTabPosition());
                    if (tab != null) {
                        tab.select();
                    }

                    impl.addOnTabSelectedListener(TabGroup.this);
                    if (tabContainer != null) {
                        impl.addOnTabSelectedListener(tabContainer);
                    }
                }
            });
        } else {
            // Hiding the last tab clears the current item and tells the container to unselect all;
            // showing a tab into an empty strip selects it, which runs onTabSelected.
            if (impl.getTabCount() == 0) {
                curIndex = null;
                if (tabContainer != null) {
                    tabContainer.unSelectAll();
                }
            } else if (oldTabCount == 0) {
                selectIndex(index);
            }
        }
    }
}
