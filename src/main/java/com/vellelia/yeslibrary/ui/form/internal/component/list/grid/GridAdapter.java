/*
 * Adapts a Grid to RecyclerView: the grid's view index map turns each adapter position into a row
 * type, which indexes the grid's row components, and for data rows into a row index. Item views
 * are a RelativeLayout wrapper around the view made by that row component; binding attaches either
 * the whole component or, for a GridRow, each cell component of the addressed row to its matching
 * child view. Binding also stores the row type and row index as view tags, which recycling, click
 * and long click read back to find the row and post row scripts.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;

import java.util.HashMap;
import java.util.Map;

class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private final Grid comp;
    /**
     * Shared footer shown as the extra item when the grid uses database page loading; null
     * otherwise.
     */
    final View footLoadingView;

    GridAdapter(Grid comp, Context context) {
        this.comp = comp;
        if (comp.isDBPageLoadType()) {
            this.footLoadingView = this.comp.createFootLoadingView(context);
        } else {
            this.footLoadingView = null;
        }
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // View type -4 is the footer; every other type indexes comp.rows, comp.rowViewInfos and
        // the row collection.
        if (viewType != -4) {
            RelativeLayout layout = new RelativeLayout(context);
            CSSAttrsHelper.loadBaseViewInfo(layout, comp.rowViewInfos[viewType]);
            RecyclerView.LayoutParams featLayout = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            MetaGridRow rowMeta = comp.getMetaComp().getRowCollection().get(viewType);
            ComponentHelper.loadMargin(rowMeta, featLayout);
            // A positive row height in dip replaces wrap content, e.g. 48 becomes
            // MetricsUtil.dip2px(48) pixels; zero or negative keeps wrap content.
            int rowHeight = rowMeta.getRowHeight();
            if (rowHeight > 0) {
                featLayout.height = MetricsUtil.dip2px(rowHeight);
            }
            layout.setLayoutParams(featLayout);

            View view = null;
            IComponent component = comp.rows[viewType];
            // A failure while creating or loading the row view is shown in a dialog, and the
            // holder is still returned with an empty wrapper.
            try {
                view = component.createView(context);
                component.loadMeta(view);
            } catch (Exception e) {
                DialogHelper.showError(context, e);
            }
            if (view != null) {
                // The child fills the wrapper with no margins because the row's margins are
                // already on the wrapper's layout params.
                RelativeLayout.LayoutParams layoutParams = ViewAttrsUtils.generateRelativeLayoutLayoutParams(view.getLayoutParams());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0,0,0,0);
                layout.addView(view, layoutParams);
            }
            layout.setOnClickListener(this);
            layout.setOnLongClickListener(this);
            return new GridViewHolder(layout);
        } else {
            // A view can have only one parent, so when the shared footer is already attached a
            // fresh footer view is inflated for this holder.
            return new GridViewHolder(this.footLoadingView.getParent() != null
                                      ? this.comp.createFootLoadingView(context) : this.footLoadingView);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        int rowType = getItemViewType(position);
        // Negative types, such as the footer, have nothing to bind.
        if (rowType < 0) {
            return;
        }

        // The index map may give no row index for this position; then the row component is bound
        // as a whole.
        Integer rowIndex = comp.viewIndexMap.getRowIndex(position);
        IComponent component = comp.rows[rowType];
        View view = ((RelativeLayout) holder.itemView).getChildAt(0);
        if (view != null) {
            if (component instanceof GridRow && rowIndex != null) {
                // The row view is expected to carry a map from cell key to child index path;
                // without it the view cannot be matched to cells, so an error is shown and binding
                // stops.
                Object componentIndex = view.getTag(R.id.component_index);
                if (componentIndex == null) {
                    DialogHelper.showError(view.getContext(), new ViewException(117,
                            new ErrorInfo(R.string.ViewMismatchLayout, component.getKey())));
                    return;
                }
                HashMap<String, Integer[]> indexMap = (HashMap) componentIndex;
                GridRow rowComponent = (GridRow) component;
                IRowInfo rowInfo = rowComponent.getRowInfo(rowIndex);

                for (Map.Entry<String, Integer[]> item : indexMap.entrySet()) {
                    View cellView = LayoutBuilderHelper.getView((ViewGroup) view, item.getValue());
                    // Each cell component of this particular row is bound to its child view and
                    // refreshed, so one recycled view can serve whichever row it now shows.
                    IComponent cellComponent = rowInfo.findComponent(item.getKey());
                    cellComponent.bindView(cellView);
                    cellComponent.refreshImpl();
                }
            } else {
                component.bindView(view);
                component.refreshImpl();
            }
        }
        MetaGridRow rowMeta = comp.getMetaComp().getRowCollection().get(rowType);
        // When the first margin is hidden, the first data row gets a zero top margin and every
        // other row reloads its configured margins, since a recycled holder may still carry the
        // zero from an earlier bind.
        if (!rowMeta.isShowFirstMargin()) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            if (rowIndex != null && rowIndex == 0) {
                layoutParams.topMargin = 0;
            } else {
                ComponentHelper.loadMargin(rowMeta, layoutParams);
            }
        }


        holder.itemView.setTag(R.id.component_row_type, rowType);
        Object rowIndexLayoutInfo;
        // Without group rows the row's IRowInfo is stored instead of a plain index, so getRowIndex
        // later reads the index from the row info rather than the value at bind time.
        if (!comp.hasGroupRow && rowIndex != null && component instanceof GridRow) {
            rowIndexLayoutInfo = ((GridRow) component).getRowInfo(rowIndex);
        } else {
            rowIndexLayoutInfo = rowIndex;
        }

        holder.itemView.setTag(R.id.component_row_index, rowIndexLayoutInfo);

        if (component instanceof GridDetailRow && rowIndex != null) {
            GridDetailRow detailRow = (GridDetailRow) component;
            // The item is marked selected only when its row index equals the select manager's
            // current position.
            Integer pos = detailRow.getListSelectManager().getSelectPosition();
            holder.itemView.setSelected(rowIndex.equals(pos));
        }
    }

    @Override
    public void onViewRecycled(@NonNull GridViewHolder holder) {
        // Only holders bound here carry the type tag, and it is cleared at the end, so the cleanup
        // runs once per bind.
        Object component = holder.itemView.getTag(R.id.component_row_type);
        if (component instanceof Integer) {
            int rowType = (int) component;
            View rowView = ((RelativeLayout) holder.itemView).getChildAt(0);
            IComponent rowComponent = comp.rows[rowType];

            if (rowComponent instanceof GridRow) {
                GridRow row = (GridRow) rowComponent;
                int rowIndex = getRowIndex(holder.itemView);
                // The index is checked against the current row count because rows may have been
                // removed since the bind.
                if (rowIndex < row.size()) {
                    IRowInfo rowInfo = row.getRowInfo(rowIndex);
                    ListViewHelper.unbindListViewRow(rowInfo, holder.itemView);
                }
            } else {
                // A fixed row is unbound only if its current view is this holder's child, since
                // the component may meanwhile have been bound to another holder.
                if (rowComponent instanceof GridFixRow && rowComponent.getView() == rowView) {
                    rowComponent.unBindImpl();
                }
            }

            holder.itemView.setTag(R.id.component_row_type, null);
        }

    }

    @Override
    public void onClick(View v) {
        // Ignore repeated clicks within the configured single-click interval
        if (v != null && XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
            return;
        }
        Integer rowType = (Integer) v.getTag(R.id.component_row_type);
        IComponent component = comp.rows[rowType];
        ChainTaskQueueEntry chainTaskQueueEntry = null;
        // Clicking a detail row first moves the selection; when the position actually changes, the
        // focus row changed script is queued ahead of the row click script in the same entry, and
        // both run from a single post.
        if (component instanceof GridDetailRow) {
            int rowIndex = getRowIndex(v);
            GridDetailRow detailRow = (GridDetailRow) component;
            if (detailRow.getListSelectManager().setSelectPosition(rowIndex)) {
                chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(v);
                chainTaskQueueEntry.setComponent(component);
                chainTaskQueueEntry.addBaseScript(comp.getMetaComp().getFocusRowChanged(), null, null);
            }
        }
        // The row click script is added only when the row component is enabled, creating the entry
        // if the selection step did not.
        if (component.isEnable()) {
            if (chainTaskQueueEntry == null) {
                chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(v);
                chainTaskQueueEntry.setComponent(component);
            }
            chainTaskQueueEntry.addBaseScript(comp.getMetaComp().getRowClick(), null, null);
        }
        if (chainTaskQueueEntry != null) {
            chainTaskQueueEntry.post();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Integer rowType = (Integer) v.getTag(R.id.component_row_type);
        IComponent component = comp.rows[rowType];
        ChainTaskQueueEntry chainTaskQueueEntry = null;
        if (component instanceof GridDetailRow) {
            int rowIndex = getRowIndex(v);
            GridDetailRow detailRow = (GridDetailRow) component;
            if (detailRow.getListSelectManager().setSelectPosition(rowIndex)) {
                chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(v);
                chainTaskQueueEntry.setComponent(component);
                chainTaskQueueEntry.addBaseScript(comp.getMetaComp().getFocusRowChanged(), null, null);
            }
        }
        boolean result = false;
        if (component.isEnable()) {
            if (chainTaskQueueEntry == null) {
                chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(v);
                chainTaskQueueEntry.setComponent(component);
            }
            // The long click is consumed only when adding the row double click script reports
            // success; a selection change alone still posts but returns false.
            result = chainTaskQueueEntry.addBaseScript(comp.getMetaComp().getRowDblClick(), null, null);
        }
        if (chainTaskQueueEntry != null) {
            chainTaskQueueEntry.post();
        }
        return result;
    }

    private int getRowIndex(View v) {
        // The tag holds either a plain index or an IRowInfo, depending on whether the grid had
        // group rows when the item was bound.
        Object rowIndexInfo = v.getTag(R.id.component_row_index);
        if (rowIndexInfo instanceof Integer) {
            return (Integer) rowIndexInfo;
        } else {
            return ((IRowInfo) rowIndexInfo).getRowIndex();
        }
    }

    @Override
    public int getItemCount() {
        // Item count and view types come from the grid's index map, which Grid refreshes before
        // notifying this adapter.
        return comp.viewIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return comp.viewIndexMap.getRowType(position);
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        GridViewHolder(View itemView) {
            super(itemView);
        }
    }
}
