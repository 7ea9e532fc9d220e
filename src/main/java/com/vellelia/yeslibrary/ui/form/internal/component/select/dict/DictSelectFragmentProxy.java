/*
 * Drives the dictionary selection list. At creation it reads the item key and state mask from the
 * component's MetaDict and the lookup text from the component. After that it loads further pages
 * of 15 rows when scrolling stops at the last row. lookup posts a DictGetQueryDataJob with this
 * proxy as its consumer. apply appends the returned page and updates isDataFinish. The isLoading
 * and isDataFinish flags gate the scroll listener, so it starts no request while one is pending or
 * after the data is finished.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;

import com.vellelia.yeslibrary.common.util.Function;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSSelectViewInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;
import com.vellelia.yeslibrary.ui.form.internal.component.select.SelectFragmentProxy;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;

import java.util.ArrayList;

public class DictSelectFragmentProxy extends SelectFragmentProxy<Item, ArrayList<Item>, BaseDict>
        implements Function<Pair<Integer, Item[]>, Void> {

    private String itemKey;
    private int stateMask;
    /**
     * Set from the component's lookup text and sent as the fuzzy query text with every page
     * request.
     */
    String text;
    /**
     * Set once no more pages should be requested, either because the first page was short or
     * because of a page result in apply.
     */
    private boolean isDataFinish = false;
    /**
     * True while a page request is posted and its result has not arrived yet.
     */
    private boolean isLoading = false;

    @Override
    public void onCreate(Fragment fragment, Bundle savedInstanceState) {
        super.onCreate(fragment, savedInstanceState);
        // Without fragment arguments the keys are not read, and itemKey, text and stateMask keep
        // their defaults.
        if (fragment.getArguments() == null) {
            return;
        }
        MetaDict meta = (MetaDict) component.getMetaComp();
        this.itemKey = meta.getItemKey();
        this.text = component.getLookupText();
        this.stateMask = meta.getStateMask();
    }

    @Override
    protected void onRecyclerViewCreated(Fragment fragment, RecyclerView recyclerView, Drawable actionBarBg, @Nullable Drawable dividerDrawable, @Nullable CSSSelectViewInfo selectCss) {
        super.onRecyclerViewCreated(fragment, recyclerView, actionBarBg, dividerDrawable, selectCss);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://滑动停止
                        // This cast requires the RecyclerView to use a LinearLayoutManager.
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Example: with 30 rows loaded and row 29 the last visible, lookup asks
                        // for rows starting at 30.
                        int totalItemCount = lm.getItemCount();
                        int lastVisibleItem = lm.findLastVisibleItemPosition();
                        // The next page is requested only when scrolling stops with the last row
                        // visible. Each stop at the end calls lookup again unless a page is still loading.
                        if (lastVisibleItem == (totalItemCount - 1) && !isDataFinish && !isLoading) {
                            DictSelectFragmentProxy.this.lookup(fragment.getActivity());
                        }
                        break;
                }
            }
        });
        // With fewer than 15 rows, the initial data is smaller than one page. Scrolling then never
        // asks for more.
        if (adapter.getDataSize() < 15) {
            isDataFinish = true;
        }
    }

    @Override
    public Void apply(Pair<Integer, Item[]> p) {
        // Clears the flag set in lookup, so the next stop at the end of the list can request
        // another page.
        isLoading = false;
        Item[] items = p.second;
        // Example: if p.first is 20 and the page has 15 items, 15 >= 20 is false, so more pages
        // can load. If p.first is 3 and 3 items come back, loading stops.
        isDataFinish = items.length >= p.first;
        // An empty page adds nothing, but the flags above are still updated.
        if (items.length > 0) {
            adapter.addAll(items);
        }
        return null;
    }

    @Override
    protected IItemUtils<Item> newUtils() {
        // The isMulti value held by the superclass picks the multi- or single-selection helper.
        if (isMulti) {
            return new MultiItemUtils();
        }
        return new SingleItemUtils();
    }

    @Override
    protected boolean isMulti() {
        // Reads multi-selection from the MetaDict on every call rather than caching it.
        return ((MetaDict) component.getMetaComp()).isAllowMultiSelection();
    }

    @Override
    protected ArrayList<Item> getValue() {
        return component.getItemValue();
    }

    @Override
    protected AttrsMap getCancelButtonInfo() {
        return component.getCancelButtonInfo();
    }

    @Override
    protected AttrsMap getConfirmButtonInfo() {
        return component.getConfirmButtonInfo();
    }

    @Override
    protected AttrsMap getViewInfo() {
        return component.getViewInfo();
    }

    @Override
    protected AttrsMap getListItemInfo() {
        return component.getListItem();
    }

    /**
     * The start row is the adapter's current size, so each page continues where the loaded rows
     * end. The page size of 15 matches the check in onRecyclerViewCreated. The parent node is
     * null, and the filter, form key and component key come from the current component and form.
     */
    void lookup(Activity activity) {
        DictGetQueryDataJob job = new DictGetQueryDataJob(
                // 回调
                this,
                // activity
                activity,
                // 字典Key
                itemKey,
                // 从哪行开始获取
                adapter.getDataSize(),
                // 获取多少行数据
                15,
                // 需要计算页面数
                3,
                // 模糊查询输入的内容
                text,
                // 过滤条件掩码，这个对应的是字典的状态的掩码计算
                stateMask,
                // 过滤条件
                component.getFilter(),
                // 父节点数据
                null,
                // 表单key
                form.getKey(),
                // 组件key
                component.getKey(),
                // 是否离线计算
                form.getMetaForm().isOffLine()) {
            @Override
            public void onCatchException(Exception e) {
                // A failed page clears the flag, so the next stop at the end asks again.
                isLoading = false;
            }
        };
        // The flag is set before posting, so a scroll stop that happens while this request is
        // pending does not start a second one.
        isLoading = true;
        AsyncJobUtils.postAsync(activity, job, null);
    }
}
