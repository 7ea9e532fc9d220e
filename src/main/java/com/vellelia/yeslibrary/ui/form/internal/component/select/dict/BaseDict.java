/*
 * Drives an editable dictionary field that has a lookup button and a clear button. A lookup runs
 * ChooseFilter, then CalFilterValue, stores the resulting filter and posts an async query job
 * sized by MAX_ROWS and PAGE_INDICATOR_COUNT. apply shows a page of items in a pop-up list. Typed
 * text is resolved by locate when the editor action fires or focus is lost, through the same
 * filter chain and an async locate job. The locating flag blocks further locates until setLocating
 * clears it. Binding and unbinding attach and detach the same listeners.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.util.Function;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ISelectPop;
import com.vellelia.yeslibrary.ui.base.TextChangedWatcher;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IDictImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItem;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;

import java.util.ArrayList;
import java.util.Collections;

public abstract class BaseDict<T> extends BaseOnlyShowDict<IDictImpl, T> implements View.OnClickListener, Function<Pair<Integer, Item[]>, Void>, View.OnFocusChangeListener, TextView.OnEditorActionListener, ISelectPop {
    /**
     * 弹出列表的最大行数
     */
    static final int MAX_ROWS = 15;
    /**
     * 数据集分页时显示的页码数
     */
    static final int PAGE_INDICATOR_COUNT = 3;
    /**
     * Field name passed to every DictLocateJob together with the typed text.
     */
    private static final String field = "Code";
    /**
     * Text of the last lookup; empty when the field still showed the current value's caption.
     */
    private String lookupText;
    /**
     * Filter computed by the last lookup and handed to its query job; reChooseFilter resets it to
     * null.
     */
    @Nullable
    DictItemFilter filter;
    @Nullable
    MetaFilter metaFilter;
    @Nullable
    private ArrayList<String> popHistories;
    /**
     * Created only when meta is editable, so it is null for read-only dictionaries.
     */
    @Nullable
    private final TextChangedWatcher textChangedWatcher;
    @Nullable
    private AttrsMap viewInfo;

    @Nullable
    private AttrsMap listItem;

    @Nullable
    private AttrsMap cancelButtonInfo;
    @Nullable
    private AttrsMap confirmButtonInfo;
    @Nullable
    private AttrsMap textEditorInfo;
    @Nullable
    private AttrsMap clearButtonInfo;
    /**
     * One instance made in the constructor, so bind and unbind set and clear the same listener.
     */
    private final ClearClickListener clearClickListener;
    /**
     * True from the start of a locate until setLocating(false); while set, every locate returns at
     * once.
     */
    private boolean locating = false;

    BaseDict(MetaDict meta, IForm form, @Nullable IListComponent listComponent) {
        super(meta, form, listComponent);

        if (meta.isEditable()) {
            textChangedWatcher = TextChangedWatcher.newInstance(this);
        } else {
            textChangedWatcher = null;
        }
        clearClickListener = new ClearClickListener();
    }

    @Override
    protected void onBindImpl(@NonNull IDictImpl impl) {
        super.onBindImpl(impl);

        // Only editable fields get editor, focus and text listeners; lookup and clear listeners
        // are set on every impl.
        if (meta.isEditable()) {
            impl.setOnEditorActionListener(this);
            impl.setOnFocusChangeListener(this);
            if (textChangedWatcher != null) {
                impl.addTextChangedListener(textChangedWatcher);
            }

        }
        impl.setOnLookupClickListener(this);
        impl.setOnClearClickListener(clearClickListener);
    }

    @Override
    protected void onUnBindImpl(@NonNull IDictImpl impl) {
        super.onUnBindImpl(impl);

        // Mirrors onBindImpl so the unbound impl keeps no listeners that point back to this
        // component.
        if (meta.isEditable()) {
            impl.setOnEditorActionListener(null);
            impl.setOnFocusChangeListener(null);
            if (textChangedWatcher != null) {
                impl.removeTextChangedListener(textChangedWatcher);
            }

        }
        impl.setOnLookupClickListener(null);
        impl.setOnClearClickListener(null);
    }


    @Override
    public void onClick(View v) {
        // 忽略过快的重复点击
        if (v != null && XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
            return;
        }
        showSelect(v);
    }

    @Override
    public void showSelect(View v) {
        IDictImpl impl = getImpl();
        // With no bound impl there is no text to search with, so nothing happens.
        if (impl == null)
            return;
        String text = impl.getText().toString();
        // Example: the field shows the current value's caption "Apple" unchanged, so lookupText is
        // "". If the user typed "App", lookupText is "App".
        if (ComponentHelper.isEqu(text, valueCaption)) {
            text = "";
        }
        this.lookupText = text;

        // Steps are chained through callbacks: the ChooseFilter result feeds CalFilterValue, whose
        // DictItemFilter is stored in filter before the query job is built from it.
        new ChooseFilter(this, meta.getItemKey(), new Function<ChooseFilter.Result, Void>() {
            @Override
            public Void apply(ChooseFilter.Result param) {
                new CalFilterValue(BaseDict.this, new Function<DictItemFilter, Void>() {
                    @Override
                    public Void apply(DictItemFilter param) {
                        filter = param;

                        // The job gets the page sizes, lookupText, state mask, new filter, form
                        // and component keys, and the form's offline flag.
                        DictGetQueryDataJob job = new DictGetQueryDataJob(BaseDict.this, form.getAndroidProxy().getActivity(), meta.getItemKey(), 0, BaseDict.MAX_ROWS, BaseDict.PAGE_INDICATOR_COUNT, lookupText, meta.getStateMask(), filter, null, form.getKey(),getKey(),form.getMetaForm().isOffLine());
                        AsyncJobUtils.postAsync(form, job, null);
                        return null;
                    }
                }).apply(param);
                return null;
            }
        }).apply(this);
    }

    @Nullable
    @Override
    public IItemFilter getFilter() {
        return filter;
    }

    protected String getLookupText() {
        return lookupText;
    }

    @Nullable
    @Override
    public MetaFilter getMetaFilter() {
        return metaFilter;
    }

    @Override
    public void reChooseFilter() {
        // Both filters are cleared, and ChooseFilter runs with no follow-up, so no query job is
        // posted.
        this.metaFilter = null;
        this.filter = null;
        new ChooseFilter(this, meta.getItemKey(), null).apply(this);
    }

    @Override
    public Void apply(Pair<Integer, Item[]> param) {
        // Copies the page of items into an IItem list for the pop-up's arguments, along with form
        // id, key and row index.
        Item[] items = param.second;
        ArrayList<IItem> list = new ArrayList<>(items.length);
        Collections.addAll(list, items);

        showPopFragment(DictSelectFragmentProxy.newBundle(form.getId(), getKey(), getRowIndex(), list, ""));
        return null;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns false, so the editor action is not consumed and Android's default handling still
        // runs.
        locate(v, v.getText().toString());
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        onBaseFocusChange(v, hasFocus);
        // Losing focus resolves the typed text; gaining focus gets only the base handling.
        if (!hasFocus) {
            // 当前组件已不在树中,则不进行定位
            if(!ComponentHelper.isComponentExist(this)){
                return;
            }
            locate(v, ((TextView) v).getText().toString());
        }
    }

    public void setViewInfo(@Nullable AttrsMap viewInfo,@Nullable AttrsMap listItem, @Nullable AttrsMap cancelButtonInfo, @Nullable AttrsMap confirmButtonInfo, @Nullable AttrsMap textEditorInfo, @Nullable AttrsMap clearButtonInfo) {
        this.viewInfo = viewInfo;
        this.listItem=listItem;
        this.cancelButtonInfo = cancelButtonInfo;
        this.confirmButtonInfo = confirmButtonInfo;
        this.textEditorInfo = textEditorInfo;
        this.clearButtonInfo = clearButtonInfo;
    }

    /**
     * 以当前文本进行定位
     */
    public void locate() {
        IDictImpl impl = getImpl();
        if (impl != null) {
            locate((View) impl, impl.getText().toString());
        }
    }

    void setText(CharSequence text) {
        // After setting the text the cursor moves to its end.
        IDictImpl impl = getImpl();
        if (impl != null) {
            impl.setText(text);
            impl.setSelection(impl.getText().length());
        }
    }

    void setDictItem(Item... items) {
        // Only items[0] is applied; any further items are ignored.
        ChainTaskHelper.setValueAtImpl(null, this, items[0], true);
    }

    void setLocating(boolean locating) {
        this.locating = locating;
    }

    /*----------------------show pop fragment----------------------*/

    private void showPopFragment(Bundle args) {
        IDictImpl impl = getImpl();
        if (impl != null) {
            // Focus moves to the field before the pop-up opens.
            impl.requestFocus();
        }
        // Edit type 2 passes 2 as the first argument; any other edit type passes 3.
        PopFragmentProxyHelper.showPopFragment(meta.getEditType() == 2?2:3, meta.getEditType(), form, args, getCaption(), false);
    }

    private void locate(final View v, final String text) {
        // A locate already in flight makes this call a no-op, including a clear-button tap.
        if(locating){
            return;
        }

        // Empty or null text (the clear button passes null) posts a chain task that sets the value
        // to null, but only when a value is set.
        if (TextUtils.isEmpty(text)) {
            if (getValue() != null) {
                ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
                entry.setValue(BaseDict.this, null, true);
                entry.post();
            }

            return;
        }

        // Text equal to the shown caption already matches the current value, so no lookup is
        // needed; this covers losing focus without editing.
        if (text.equals(valueCaption)){
            return;
        }
        // Set before any job is posted so repeated editor or focus events cannot start a second
        // locate.
        locating = true;

        new ChooseFilter(this, meta.getItemKey(), new Function<ChooseFilter.Result, Void>() {
            @Override
            public Void apply(ChooseFilter.Result param) {
                new CalFilterValue(BaseDict.this, new Function<DictItemFilter, Void>() {
                    @Override
                    public Void apply(DictItemFilter param) {
                        // Unlike showSelect, the computed filter goes only to the job and is not
                        // stored in filter.
                        DictLocateJob job = new DictLocateJob(BaseDict.this, meta.getItemKey(), field, text, param, null, meta.getStateMask());
                        AsyncJobUtils.postAsync(form, job, null);
                        return null;
                    }
                }).apply(param);
                return null;
            }
        }).apply(this);
    }

    protected void setPopHistories(@Nullable ArrayList<String> popHistories) {
        this.popHistories = popHistories;
    }

    @Nullable
    protected ArrayList<String> getPopHistories() {
        return popHistories;
    }

    @Nullable
    protected AttrsMap getCancelButtonInfo() {
        return cancelButtonInfo;
    }

    @Nullable
    protected AttrsMap getConfirmButtonInfo() {
        return confirmButtonInfo;
    }

    @Nullable
    protected AttrsMap getTextEditorInfo() {
        return textEditorInfo;
    }

    @Nullable
    protected AttrsMap getClearButtonInfo() {
        return clearButtonInfo;
    }

    @Nullable
    protected AttrsMap getViewInfo(){
        return viewInfo;
    }

    @Nullable
    protected AttrsMap getListItem(){
        return listItem;
    }


    /**
     * Sends null text to locate, so clearing takes the empty-text branch and is also skipped while
     * locating is true.
     */
    private class ClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 忽略过快的重复点击
            if (v != null && XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
                return;
            }
            outer().locate(v, null);
        }

        private BaseDict outer() {
            return BaseDict.this;
        }
    }

}
