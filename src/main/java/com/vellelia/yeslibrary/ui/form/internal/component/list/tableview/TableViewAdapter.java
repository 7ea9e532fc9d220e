/*
 * Adapts a TableView's row templates to a RecyclerView: each adapter position maps through
 * comp.viewIndexMap to a row type and a data row index, a RelativeLayout root is built per view
 * holder from that type's row template, and the root is then rebound with data for each position.
 * View type -4 is a bottom loading footer whose height follows the page-load listener's
 * isDataLoading flag. Binding stores the absolute row type and a row index (or row info) as view
 * tags, and the click, long-click, context-menu and recycle handlers read those tags back. Clicks
 * may move the detail row selection and queue scripts on one ChainTaskQueueEntry, which is posted
 * last.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.OnRowOperator;

class TableViewAdapter extends RecyclerView.Adapter<TableViewAdapter.TableViewHolder>
		implements View.OnClickListener, View.OnLongClickListener, View.OnCreateContextMenuListener {

	/**
	 * Holds nothing extra; all per-position state lives in the itemView's tags.
	 */
	class TableViewHolder extends RecyclerView.ViewHolder {
		TableViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Owning table, which supplies rows, viewIndexMap, rowViewInfos, meta rows and the page-load
	 * listener read here.
	 */
	private final TableView comp;

	TableViewAdapter(TableView comp) {
		this.comp = comp;
	}

	@Override
	@NonNull
	public TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		RelativeLayout root;
		Context context = parent.getContext();
		// 底部加载中视图
		if (viewType == -4) {
			// The footer's height is fixed at creation from isDataLoading: wrap_content while
			// loading, otherwise 1 pixel. onBindViewHolder updates it afterwards.
			View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_foot_loading_horizontal, parent, false);
			RecyclerView.LayoutParams layoutParams;
			if (comp.dBPageLoadScrollListener != null && comp.dBPageLoadScrollListener.isDataLoading) {
				layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			} else {
				layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1);
			}
			view.setLayoutParams(layoutParams);
			return new TableViewHolder(view);
		}
		// Maps the view type back to an absolute index that must line up across comp.rows,
		// comp.rowViewInfos and the meta rows list.
		int viewIndexSize = comp.viewIndexMap.getAbsRowType(viewType);
		IComponent row = comp.rows[viewIndexSize];

		// fixRow
		RelativeLayout fixRowView = null;
		if (row instanceof TableViewFixRow) {
			// A fix row supplies its own root. If creating it throws, the error is shown and an
			// empty RelativeLayout is used instead.
			try {
				fixRowView = (RelativeLayout) row.createView(context);
			} catch (Exception e) {
				DialogHelper.showError(context, e);
			}
		}
		root = fixRowView == null ? new RelativeLayout(context) : fixRowView;
		CSSAttrsHelper.loadBaseViewInfo(root, comp.rowViewInfos[viewIndexSize]);
		RecyclerView.LayoutParams rootLayoutParams = new RecyclerView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// 用root接收margin信息
		MetaTableRow metaRow = comp.getMetaComp().getRows().get(viewIndexSize);
		// Margins from the meta row go on the root's RecyclerView layout params.
		ComponentHelper.loadMargin(metaRow, rootLayoutParams);
		root.setLayoutParams(rootLayoutParams);

		// 有提示图片时只显示图片
		if (row instanceof TableViewDetailRow) {
			Drawable promptImg = ((TableViewDetailRow) row).promptImage;
			// With a prompt image the holder contains only that image, sized by the cell's height
			// or wrap_content when the height gives no size. onBindViewHolder later skips data
			// binding for it.
			if (promptImg != null) {
				ImageView promptImageView = new AppCompatImageView(context);
				MetaComponent cell = metaRow.getRoot();
				Integer height = ViewAttrsUtils.getSize(cell.getHeight());
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, height == null ? RelativeLayout.LayoutParams.WRAP_CONTENT : height);
				ComponentHelper.loadMargin(cell, params);
				promptImageView.setImageDrawable(promptImg);
				promptImageView.setAdjustViewBounds(true);
				promptImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				root.addView(promptImageView, params);
				return new TableViewHolder(root);
			}
		}
		View cellView = null;
		try {
			if (row instanceof TableViewRow) {
				TableViewRow tableViewRow = (TableViewRow) row;
				// Only the cell of row info 0 creates the template view, and later positions
				// rebind that same view. An empty row leaves the root without a child, so
				// onBindViewHolder binds nothing into it.
				if (tableViewRow.size() > 0) {
					IComponent cell = tableViewRow.getRowInfo(0).getComponent(0);
					cellView = cell.createView(context);
					cell.loadMeta(cellView);
				}
			}
		} catch (Exception e) {
			DialogHelper.showError(context, e);
		}
		// Attaches the meta row's action collection and this adapter as the context-menu listener
		// to the root.
		new OnRowOperator(row, root)
				.setRowActionCollection(metaRow.getActionCollection())
				.setOnCreateContextMenuListener(this);
		if (cellView != null) {
			RelativeLayout.LayoutParams cellLayoutParams = ViewAttrsUtils
					.generateRelativeLayoutLayoutParams(cellView.getLayoutParams());
			// Width is forced to fill the root whatever the cell's own layout width is.
			cellLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			root.addView(cellView, cellLayoutParams);
		}
		root.setOnClickListener(this);
		root.setOnLongClickListener(this);
		return new TableViewHolder(root);
	}

	@Override
	public void onBindViewHolder(@NonNull TableViewHolder holder, int position) {
		int rowType = this.getItemViewType(position);
		if (rowType != -4) {
			int absRowType = comp.viewIndexMap.getAbsRowType(rowType);
			// Null when the position has no data row index. In that case the row component itself
			// is bound to the root further down.
			Integer rowIndex = comp.viewIndexMap.getRowIndex(position);
			IComponent row = comp.rows[absRowType];
			MetaTableRow metaRow = comp.getMetaComp().getRows().get(absRowType);
			/**
			 * 每行都添加margin
			 * 第一行判断是否显示:
			 * 1 为true, 不处理
			 * 2 为false, 增加TopMargin:0
			 */
			if (!metaRow.isShowFirstMargin()) {
				// When the first margin is hidden, row index 0 gets a top margin of 0. Other rows
				// reload their margins, because a recycled view may still carry the zeroed margin.
				ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
				if (rowIndex != null && rowIndex == 0) {
					marginLayoutParams.topMargin = 0;
				}else{
					ComponentHelper.loadMargin(metaRow, marginLayoutParams);
				}
			}

			RelativeLayout root = (RelativeLayout) holder.itemView;
			// Child 0 is the cell view or prompt image added in onCreateViewHolder.
			View view = root.getChildAt(0);
			if (view != null) {
				if (row instanceof TableViewRow && rowIndex != null) {
					// 有提示图片时不绑定数据
					if (row instanceof TableViewDetailRow && ((TableViewDetailRow) row).promptImage != null) {
						return;
					}
					// 每行的数据填充
					TableViewRow tableViewRow = (TableViewRow) row;
					// The shared template cell is bound to this view for the given row index, then
					// refreshed.
					IComponent cell = tableViewRow.getRowInfo(rowIndex).getComponent(0);
					cell.bindView(view);
					cell.refreshImpl();
				} else {
					row.bindView(root);
					row.refreshImpl();
				}
			}

			// These tags are what the click handlers and onViewRecycled read back.
			holder.itemView.setTag(R.id.component_row_type, absRowType);

			Object rowIndexTag = rowIndex;
			// Without group rows the tag holds the IRowInfo rather than the integer, so
			// getRowIndex resolves the index through that row info when the tag is read.
			if (!comp.hasGroupRow && rowIndex != null && row instanceof TableViewRow) {
				rowIndexTag = ((TableViewRow) row).getRowInfo(rowIndex);
			}
			holder.itemView.setTag(R.id.component_row_index, rowIndexTag);
			if (row instanceof TableViewDetailRow && rowIndex != null) {
				// The view's selected state mirrors the list select manager's position.
				Integer currIndex = ((TableViewDetailRow) row).getListSelectManager().getSelectPosition();
				holder.itemView.setSelected(rowIndex.equals(currIndex));
			}
		} else if (this.comp.dBPageLoadScrollListener != null) {
			ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
			// While loading, the footer expands and becomes visible; otherwise it shrinks to 1
			// pixel and is GONE. The height checks skip redundant setLayoutParams calls.
			if (this.comp.dBPageLoadScrollListener.isDataLoading) {
				if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
					layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					holder.itemView.setLayoutParams(layoutParams);
					holder.itemView.setVisibility(View.VISIBLE);
				}
			} else if (layoutParams.height != 1) {
				layoutParams.height = 1;
				holder.itemView.setLayoutParams(layoutParams);
				holder.itemView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onViewRecycled(@NonNull TableViewHolder holder) {
		Object obj = holder.itemView.getTag(R.id.component_row_type);
		// Only views bound with a row type are unbound. The tag is cleared afterwards, so a second
		// recycle of the same view does nothing.
		if (obj instanceof Integer) {
			int rowType = (int) obj;
			RelativeLayout income = (RelativeLayout) holder.itemView;
			View view = income.getChildAt(0);
			IComponent row = comp.rows[rowType];
			if (row instanceof TableViewRow) {
				TableViewRow tableViewRow = (TableViewRow) row;
				int rowIndex = getRowIndex(holder.itemView);
				// The index is guarded because the data may have shrunk since binding. The cell is
				// unbound only if it is still bound to this view, since another holder may have
				// rebound the shared cell since.
				if (rowIndex < tableViewRow.size()) {
					IComponent cell = tableViewRow.getRowInfo(rowIndex).getComponent(0);
					if (cell.getView() == view) {
						cell.unBindImpl();
					}
				}
			} else if (row instanceof TableViewFixRow && row.getView() == income) {
				row.unBindImpl();
			}
			holder.itemView.setTag(R.id.component_row_type, null);
		}
	}

	@Override
	public int getItemCount() {
		// Count and view types both come from viewIndexMap, so it must be current before
		// notifying.
		return comp.viewIndexMap.size();
	}

	@Override
	public int getItemViewType(int position) {
		return comp.viewIndexMap.getRowType(position);
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onClick(View v) {
		Integer rowType = (Integer) v.getTag(R.id.component_row_type);
		IComponent row = comp.rows[rowType];

		ChainTaskQueueEntry chainTaskQueueEntry = null;
		// If setSelectPosition returns true, a focus-row-changed script is queued first.
		if (row instanceof TableViewDetailRow) {
			int rowIdx = getRowIndex(v);
			TableViewDetailRow detailRow = (TableViewDetailRow) row;
			if (detailRow.getListSelectManager().setSelectPosition(rowIdx)) {
				chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(v);
				chainTaskQueueEntry.setComponent(row);
				chainTaskQueueEntry.addBaseScript(detailRow.getMetaComp().getFocusRowChanged(), null, null);
			}
		}

		boolean ret = false;
		// The row-click script is added only for an enabled row. Its boolean result decides
		// whether the group toggle below runs.
		if (row.isEnable()) {
			if (chainTaskQueueEntry == null) {
				chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(v);
				chainTaskQueueEntry.setComponent(row);
			}
			ret = chainTaskQueueEntry.addBaseScript(this.comp.getMetaComp().getRows().get(rowType).getRowClick(), null, null);
		}

		// A collapsible group row (row type 1 with group collapse) toggles its detail rows only
		// when no row-click script was added. On success it queues the expand or collapse script
		// and refreshes the whole table.
		if (!ret && row instanceof TableViewGroupRow) {
			MetaTableRow metaRow = ((TableViewGroupRow) row).getMetaComp();
			// 可折叠的分组行
			if (metaRow.getRowType() == 1 && metaRow.isGroupCollapse()) {
				int rowIdx = getRowIndex(v);
				boolean success;
				if (this.comp.viewIndexMap.isHideGroupDetail(rowType, rowIdx)) {
					success = this.comp.viewIndexMap.showGroupDetail(rowType, rowIdx);
					if (success) {
						if (chainTaskQueueEntry == null) {
							chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(v);
							chainTaskQueueEntry.setComponent(row);
						}
						chainTaskQueueEntry.addBaseScript(metaRow.getOnExpand(), null, null);
					}
				} else {
					success = this.comp.viewIndexMap.hideGroupDetail(rowType, rowIdx);
					if (success) {
						if (chainTaskQueueEntry == null) {
							chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(v);
							chainTaskQueueEntry.setComponent(row);
						}
						chainTaskQueueEntry.addBaseScript(metaRow.getOnCollapse(), null, null);
					}
				}
				if (success) {
					this.comp.notifyDataSetChanged();
				}
			}
		}

		// A single post runs the queued scripts in the order added: focus change, then row click
		// or expand/collapse.
		if (chainTaskQueueEntry != null) {
			chainTaskQueueEntry.post();
		}
	}

	@Override
	public boolean onLongClick(View v) {
		Integer rowType = (Integer) v.getTag(R.id.component_row_type);
		IComponent row = comp.rows[rowType];

		ChainTaskQueueEntry chainTaskQueueEntry = null;
		if (row instanceof TableViewDetailRow) {
			int rowIdx = getRowIndex(v);
			TableViewDetailRow detailRow = (TableViewDetailRow) row;
			if (detailRow.getListSelectManager().setSelectPosition(rowIdx)) {
				chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(v);
				chainTaskQueueEntry.setComponent(row);
				chainTaskQueueEntry.addBaseScript(detailRow.getMetaComp().getFocusRowChanged(), null, null);
			}
		}
		boolean ret = false;
		if (row.isEnable()) {
			if (chainTaskQueueEntry == null) {
				chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(v);
				chainTaskQueueEntry.setComponent(row);
			}
			// A long click runs the row's double-click script. ret tells the framework whether the
			// long click was consumed.
			ret = chainTaskQueueEntry.addBaseScript(this.comp.getMetaComp().getRows().get(rowType).getRowDblClick(), null, null);
		}
		if (chainTaskQueueEntry != null) {
			chainTaskQueueEntry.post();
		}
		return ret;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		Integer rowType = (Integer) view.getTag(R.id.component_row_type);
		IComponent row = comp.rows[rowType];
		// Only updates the selection and runs the focus-change script; no menu items are added
		// here.
		if (row instanceof TableViewDetailRow) {
			int rowIdx = getRowIndex(view);
			TableViewDetailRow detailRow = (TableViewDetailRow) row;
			if (detailRow.getListSelectManager().setSelectPosition(rowIdx)) {
				ChainTaskQueueEntry chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(view);
				chainTaskQueueEntry.setComponent(row);
				chainTaskQueueEntry.addBaseScript(detailRow.getMetaComp().getFocusRowChanged(), null, null);
				chainTaskQueueEntry.post();
			}
		}
	}

	private int getRowIndex(View view) {
		// The tag is either an Integer or an IRowInfo, as set in onBindViewHolder.
		Object t = view.getTag(R.id.component_row_index);
		if (t instanceof Integer) {
			return (int) t;
		} else {
			return ((IRowInfo) t).getRowIndex();// 未指定group row
		}
	}
}
