/*
 * Adapts a BaseRecyclerView component to the RecyclerView adapter API. Item count and view types
 * come from the component's viewIndexMap. Negative types build special holders, and other types
 * build a row layout from metadata wrapped in a RelativeLayout. Binding finds the data row through
 * the index map, binds and refreshes each component of that row, and tags the item with its row
 * info; recycling unbinds and clears that tag. Click, long-click and context-menu handlers read
 * the tag, move the selection through the list select manager, and post the focus-changed and
 * click scripts as one chain entry.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.OnRowOperator;

import java.util.HashMap;
import java.util.Map;

class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewHolder> implements View.OnClickListener, View.OnLongClickListener, View.OnCreateContextMenuListener {
    protected final BaseRecyclerView comp;
    final View footLoadingView;

    RecyclerAdapter(BaseRecyclerView comp, Context context) {
        this.comp = comp;
        // One loading view is built per adapter, only for page-loaded lists, and it is handed to
        // holders of type -4. A further one is built while it is still attached to a holder.
        footLoadingView = comp.isDBPageLoadType() ? comp.createFootLoadingView(context) : null;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Negative view types are the sentinels the index maps return: -5 prompt image, -3 empty,
        // -1 head, -4 foot loading and -2 foot. Any other value is a view type from the component
        // view manager.
        switch (viewType) {
            case -5:
                return new RecyclerViewHolder(comp.createPromptImageView(context));
            case -3:
                return new RecyclerViewHolder(comp.createEmptyView(context));
            case -1:
                return new RecyclerViewHolder(comp.createHeadView(context));
            case -4:
                // A view can have only one parent, so once the shared loading view is attached,
                // each further holder gets a freshly built one.
                return new RecyclerViewHolder(footLoadingView != null && footLoadingView.getParent() != null
                                              ? comp.createFootLoadingView(context) : footLoadingView);
            case -2:
                return new RecyclerViewHolder(comp.createFootView(context));
            default:
                IComponentViewManager viewManager = comp.getComponentViewManager();
                MetaComponentView metaComponentView = viewManager.getMetaComponentView(viewType);

                View componentView;
                // No row is known at creation time, so the layout's components load their meta
                // against row 0; the real row is bound later in onBindViewHolder.
                IRowInfo rowInfo = comp.getRowInfo(0);
                // The container is built before the try so the failure path can still return a
                // holder.
                RelativeLayout relativeLayout = new RelativeLayout(context);
                try {
                    MetaComponentLayout metaLayout = viewManager.getLayout(metaComponentView);
                    // A missing layout raises error 116, and a built view without its
                    // component_index tag raises 117.
                    if (metaLayout == null) {
                        throw new ViewException(116, new ErrorInfo(R.string.NotFoundLayout, comp.getKey()));
                    }
                    componentView = (View) LayoutBuilderHelper.newInstance(context, rowInfo, metaLayout, metaComponentView, false, false, false);
                    // The tag maps each component key to an Integer[] that
                    // LayoutBuilderHelper.getView uses to find that component's view inside
                    // componentView.
                    HashMap<String, Integer[]> componentId = (HashMap<String, Integer[]>) componentView.getTag(R.id.component_index);
                    if (componentId == null) {
                        throw new ViewException(117, new ErrorInfo(R.string.ViewMismatchLayout, comp.getKey()));
                    }
                    for (Map.Entry<String, Integer[]> entry : componentId.entrySet()) {
                        View view = LayoutBuilderHelper.getView((ViewGroup) componentView, entry.getValue());
                        rowInfo.findComponent(entry.getKey()).loadMeta(view);
                    }
                } catch (Exception e) {
                    // On any failure an error dialog is shown and an empty container is returned;
                    // onBindViewHolder then finds no child at index 0 and skips component binding.
                    DialogHelper.showError(context, e);
                    return new RecyclerViewHolder(relativeLayout);
                }

                //1. 将基本属性设置进父控件的layoutParam,因为子控件并无数据,需要bindHolder时再刷新
                relativeLayout.setLayoutParams(comp.generateLayoutParams());    //继承自父类,设定几件基本属性
                ViewGroup.LayoutParams subLayoutParams = componentView.getLayoutParams();
                RelativeLayout.LayoutParams relativeLP = subLayoutParams == null
                                                         ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                                                         : ViewAttrsUtils.generateRelativeLayoutLayoutParams(subLayoutParams);
                // The built view always fills the container, whatever its own params say; the row
                // size comes from the container's params set above.
                relativeLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
                relativeLP.height = ViewGroup.LayoutParams.MATCH_PARENT;
                relativeLayout.addView(componentView, relativeLP);

                //2. 设置contextMenu
                OnRowOperator onRowOperator = new OnRowOperator(comp, relativeLayout);
                // Attaches the row actions from the metadata and registers this adapter as the
                // context-menu listener for the row.
                onRowOperator.setRowActionCollection((MetaRecyclerView) comp.getMetaComp())
                        .setOnCreateContextMenuListener(this);  //2. 上下文菜单

                //3. 用容器监听点击与长按
                if (viewType >= 0) {

                    // The click handlers read the row-info tag that onBindViewHolder sets.
                    relativeLayout.setOnClickListener(this);
                    relativeLayout.setOnLongClickListener(this);
                }
                //4. 设定基本css属性
                CSSAttrsHelper.loadBaseViewInfo(relativeLayout, comp.getItemViewInfo());

                return new RecyclerViewHolder(relativeLayout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        //1. 根据index找到数据
        Integer dataIndex = comp.viewIndexMap.getRowIndex(position);
        // Sentinel rows (head, foot, empty, loading, prompt) have negative indices and no data to
        // bind, so they never receive the row-info tag.
        if (dataIndex == null || dataIndex < 0) {
            return;
        }
        IRowInfo rowInfo = comp.getRowInfo(dataIndex);
        //2. 绑定数据
        RelativeLayout relativeLayout = (RelativeLayout) holder.itemView;
        //1. 取出前面生成的layout并获取组件与id的对应关系
        View componentView = relativeLayout.getChildAt(0);
        if (componentView != null) {
            HashMap<String, Integer[]> componentId = (HashMap<String, Integer[]>) componentView.getTag(R.id.component_index);
            if (componentId == null) {
                DialogHelper.showError(componentView.getContext(), new ViewException(117, new ErrorInfo(R.string.ViewMismatchLayout, comp.getKey())));
                return;
            }
            for (Map.Entry<String, Integer[]> entry : componentId.entrySet()) {
                View view = LayoutBuilderHelper.getView((ViewGroup) componentView, entry.getValue());
                IComponent iComponent = rowInfo.findComponent(entry.getKey());
                // Each component is bound to this holder's view before refreshImpl, so the refresh
                // writes this row's values into the recycled view.
                iComponent.bindView(view);
                iComponent.refreshImpl();
            }
        }
        // Read back by the click handlers and by onViewRecycled.
        holder.itemView.setTag(R.id.component_row_index, rowInfo);
        Integer focusIndex = comp.getListSelectManager().getSelectPosition();
        // The item shows as selected only when its data index equals the stored selection; in a
        // repeating gallery every copy of that row matches.
        holder.itemView.setSelected(focusIndex != null && dataIndex.equals(focusIndex));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerViewHolder holder) {
        Object obj = holder.itemView.getTag(R.id.component_row_index);
        // Only holders tagged at bind are unbound, and clearing the tag means a second recycle
        // without a new bind finds nothing to unbind.
        if (obj instanceof IRowInfo) {
            IRowInfo rowInfo = (IRowInfo) obj;
            ListViewHelper.unbindListViewRow(rowInfo, holder.itemView);
            holder.itemView.setTag(R.id.component_row_index, null);
        }
    }

    @Override
    public int getItemCount() {
        return comp.viewIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return comp.viewIndexMap.getRowType(position);
    }

    /**
     * If the selection moves, a focus-row-changed script is queued first. If the list is enabled,
     * the row-click script is appended to the same entry, created here when the selection did not
     * change. The entry is posted once, so a disabled list still posts a focus change but no
     * click.
     */
    @Override
    public void onClick(View view) {
        IRowInfo rowInfo = (IRowInfo) view.getTag(R.id.component_row_index);
        ChainTaskQueueEntry selectChanged = null;
        if (comp.getListSelectManager().setSelectPosition(rowInfo.getRowIndex())) {
            selectChanged = ChainTaskQueueEntry.newInstance(view);
            selectChanged.setComponent(comp);
            selectChanged.addBaseScript(((MetaRecyclerView) comp.getMetaComp()).getFocusRowChanged(), null, null);
        }
        if (comp.isEnable()) {
            if (selectChanged == null) {
                selectChanged = ChainTaskQueueEntry.newInstance(view);  //selectChanged to init
                selectChanged.setComponent(comp);
            }
            selectChanged.addBaseScript(((MetaRecyclerView) comp.getMetaComp()).getRowClick(), null, null);
        }
        if (selectChanged != null) {
            selectChanged.post();
        }
    }

    /**
     * Works like onClick but appends the row double-click script. The long press counts as handled
     * only when addBaseScript reports true, so a disabled list returns false even when the
     * selection moved.
     */
    @Override
    public boolean onLongClick(View view) {
        IRowInfo rowInfo = (IRowInfo) view.getTag(R.id.component_row_index);
        ChainTaskQueueEntry selectChanged = null;
        if (comp.getListSelectManager().setSelectPosition(rowInfo.getRowIndex())) {
            selectChanged = ChainTaskQueueEntry.newInstance(view);
            selectChanged.setComponent(comp);
            selectChanged.addBaseScript(((MetaRecyclerView) comp.getMetaComp()).getFocusRowChanged(), null, null);

        }
        boolean ret = false;
        if (comp.isEnable()) {
            if (selectChanged == null) {
                selectChanged = ChainTaskQueueEntry.newInstance(view);
                selectChanged.setComponent(comp);
            }
            ret = selectChanged.addBaseScript(((MetaRecyclerView) comp.getMetaComp()).getRowDblClick(), null, null);
        }
        if (selectChanged != null) {
            selectChanged.post();
        }
        return ret;
    }

    /**
     * Opening the context menu only moves the selection, posting the focus-changed script when it
     * actually changed.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        IRowInfo rowInfo = (IRowInfo) view.getTag(R.id.component_row_index);
        if (comp.getListSelectManager().setSelectPosition(rowInfo.getRowIndex())) {
            ChainTaskQueueEntry selectChanged = ChainTaskQueueEntry.newInstance(view);
            selectChanged.setComponent(comp);
            selectChanged.addBaseScript(((MetaRecyclerView) comp.getMetaComp()).getFocusRowChanged(), null, null);
            selectChanged.post();
        }
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        RecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }


}
