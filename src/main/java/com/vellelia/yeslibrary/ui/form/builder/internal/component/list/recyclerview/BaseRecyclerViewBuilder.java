/*
 * Prepares the shared metadata for recycler-view list components. During metadata processing it
 * registers one behavior. Its progress step resolves each column's child metadata, the row margin,
 * paging limits, the prompt text and image, and the row CSS info. Its two load steps push that
 * state into the component and into its view implementation. The behavior's fields are the only
 * state passed between progress and the loads, so both loads rely on progress having run first.
 * Subclasses supply the row CSS tag and add their own behavior after calling this processing.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumnCollection;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewRow;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RecyclerViewAnimHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.BaseRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The type parameters tie the component, its metadata and its view implementation together, so the
 * behavior below can hand column info to C and scroll and animator settings to I.
 */
abstract class BaseRecyclerViewBuilder<C extends BaseRecyclerView<M, I>, M extends MetaRecyclerView, I extends IRecyclerViewImpl> extends BaseComponentBuilder<C, M, I> {

    /**
     * The tag is passed with the row metadata to CSSAttrsHelper.newAttrsMap to look up row
     * styling; each subclass returns a fixed string.
     */
    @NonNull
    protected abstract String getRowCSSTag();

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMeta, M meta, ComponentMetaData<C, I> data) throws Exception {
        super.onProcessMetaData(form, parentMeta, meta, data);
        data.addMetaDataBehavior(new ComponentMetaDataBehavior<C, I>() {
            // Holds the child metadata per column in column-collection order, so index i matches
            // columnKeys[i] and the value stored in columnMap for that key.
            private ArrayList<ComponentMetaData> cmdArray;
            // Maps each column key to its index, sized to columnCount with load factor 1.0. If two
            // columns share a key, the later index wins in the map while both entries stay in
            // cmdArray.
            private HashMap<String, Integer> columnMap;
            private String[] columnKeys;
            private int columnCount;

            // Stays null when the metadata has no row, so the component receives null rather than
            // a default margin.
            @Nullable
            private Integer rowMargin;
            // Loaded only when the prompt row count is positive; when it is present, the impl load
            // also turns scrolling off.
            @Nullable
            private Drawable promptImage;

            @Nullable
            private CSSViewInfo itemViewInfo;

            @Override
            public void progress(ComponentMetaData data, IForm form, AttrsMap attrs) throws Exception {
                final MetaRecyclerView meta = ((MetaRecyclerView) data.getMeta());
                MetaListViewColumnCollection cols = meta.getColumnCollection();
                // An empty column collection gives zero-length arrays and an empty map, and the
                // loop below is skipped.
                columnCount = cols.size();
                cmdArray = new ArrayList<>(columnCount);
                columnMap = new HashMap<>(columnCount, 1.0f);
                columnKeys = new String[columnCount];

                for (int i = 0; i < columnCount; i++) {
                    final MetaComponent comp = cols.get(i).getComponent();
                    // The caption is checked through ViewI18NUtil under the ListViewColumn group
                    // with the column key, then written back into the column meta so the child
                    // builder called next sees the result.
                    comp.setCaption(ViewI18NUtil.checkString(form, "ListViewColumn", comp.getKey(), comp.getCaption()));

                    // Each column component is processed by the builder registered for its type,
                    // with this list's meta as its parent.
                    ComponentMetaData dataX = UIBuilderMap.getBuilder(comp).processMetaData(form, meta, comp);
                    String key = comp.getKey();
                    cmdArray.add(dataX);
                    columnMap.put(key, i);
                    columnKeys[i] = key;
                }

                MetaListViewRow row = meta.getRow();
                if (row != null) {
                    rowMargin = ViewAttrsUtils.getFixSize(row.getTopMargin());
                }

                // When the page load type is 2 and a table key is set, the form's filter map for
                // that table is limited to getPageRowCount rows starting at row 0. A null or empty
                // key skips this.
                if (meta.getPageLoadType() == 2) {
                    String tableKey = meta.getTableKey();
                    if (!TextUtils.isEmpty(tableKey)) {
                        FilterMap filterMap = form.getFilterMap();
                        filterMap.setMaxRows(tableKey, meta.getPageRowCount());
                        filterMap.setStartRow(tableKey, 0);
                    }
                }

                String promptText = meta.getPromptText();
                // The prompt text is checked under the Prompt group with the list's key and stored
                // back on the meta before the component reads it.
                meta.setPromptText(ViewI18NUtil.checkString(form, "Prompt", meta.getKey(), promptText));

                int promptRowCount = meta.getPromptRowCount();
                if (promptRowCount > 0) {
                    promptImage = AppProxyHelper.getDrawable(data.getAppProxy(), meta.getPromptImage());
                }

                // Row styling combines the subclass tag with the row metadata, which may be null
                // here.
                AttrsMap attrsMap = CSSAttrsHelper.newAttrsMap(form, getRowCSSTag(), meta.getRow());
                itemViewInfo = CSSAttrsHelper.newBaseViewInfo(data.getAppProxy().getResourceManager(), attrsMap);
            }

            @Override
            public void load(ComponentMetaData<C, I> data, C result) {
                // Hands the column arrays and map built in progress to the component; all of them
                // are still null if progress has not run.
                result.setColumnInfo(cmdArray, columnMap, columnCount, columnKeys);
                result.setBaseRecyclerViewInfo(rowMargin, promptImage);
                result.setItemViewInfo(itemViewInfo);
            }

            @Override
            public void load(ComponentMetaData<C, I> data, I impl) {
                MetaRecyclerView meta = (MetaRecyclerView) data.getMeta();

                // Nested scrolling is changed only when the metadata sets insideScroll explicitly;
                // null leaves the impl's default.
                Boolean insideScroll = meta.getInsideScroll();
                if (insideScroll != null) {
                    impl.setNestedScrollingEnabled(insideScroll);
                }

                // A prompt image exists only when promptRowCount > 0, and in that case the list is
                // made non-scrollable through its layout manager.
                if (promptImage != null) {
                    ViewAttrsUtils.setScrollEnabled(impl.getLayoutManager(), false);
                }
                impl.setItemAnimator(RecyclerViewAnimHelper.loadItemAnim(meta.getItemAnim()));
            }
        });
    }


}
