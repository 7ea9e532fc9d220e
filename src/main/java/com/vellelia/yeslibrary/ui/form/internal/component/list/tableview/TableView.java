/*
 * Shows a form table as a RecyclerView whose rows are built from the table's row metadata. The
 * constructor builds one component per meta row and links group rows with their neighbouring
 * detail rows. It also picks out a trailing page-load row. onCreateImpl adds an optional floating
 * header and a side indicator over the list. onBindImpl attaches the adapter and scroll listeners,
 * and onUnBindImpl removes them. On each refresh the index map is rebuilt before the adapter is
 * notified, and the floating header follows the group that is at the top of the list.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRowCollection;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.RecyclerViewLastPositionManager;

@SuppressWarnings("unchecked")
public class TableView extends BaseComponent<MetaTableView, IRecyclerViewImpl, Void> {
	/**
	 * These tags let later lookups find the child views with findViewWithTag, because onCreateImpl
	 * keeps no direct references to them.
	 */
	private final String TAG_RECYCLER_VIEW = getTag() + "RecyclerView";
	private final String TAG_INDICATOR_VIEW = getTag() + "IndicatorView";
	private final String TAG_HOVER_HEAD_VIEW = getTag() + "HoverHeadView";
	/**
	 * Width in dp, converted to pixels with MetricsUtil.dip2px when the indicator is laid out.
	 */
	private static final int INDICATOR_WIDTH = 20;
	/**
	 * Holds one component per meta row, in meta order; refreshHeadView indexes it, and
	 * rowViewInfos, by the row type that viewIndexMap returns.
	 */
	final IComponent[] rows;
	final TableViewIndexMap viewIndexMap;
	final boolean hasGroupRow;
	final TableViewGroupRow indicatorGroupRow;
	CSSViewInfo[] rowViewInfos;
	int spanCount;
	final RecyclerViewLastPositionManager lastPositionManager;
	private final SpanLookup spanLookup;
	private HoverHeadScrollListener hoverHeadScrollListener;
	/**
	 * Holds the group shown in the floating header, or null when none is shown; setting it to null
	 * forces the next header refresh to rebuild.
	 */
	private Integer currentGroupIndex;
	@Nullable
	final TableViewDBPageLoadScrollListener dBPageLoadScrollListener;
	
	public TableView(MetaTableView meta, IForm form, @Nullable IListComponent listComponent) {
		super(meta, form, listComponent);
		
		MetaTableRowCollection rowInfos = meta.getRows();
		boolean hasGroupRow = false;
		TableViewGroupRow indicatorGroupRow = null;
		TableViewDetailRow pageLoadActionRow = null;
		// With no row metadata the table has zero rows, and the index map is built from null
		// metadata with both flags off.
		if (rowInfos == null || rowInfos.size() == 0) {
			rows = new IComponent[0];
			viewIndexMap = new TableViewIndexMap(null, rows, false, false);
		} else {
			int count = rowInfos.size();
			rows = new IComponent[count];
			
			for (int i = 0; i < count; i++) {
				MetaTableRow rowMeta = rowInfos.get(i);
				
				IComponent rowComp = UIBuilderMap.getBuilder(rowMeta).build(rowMeta, form, listComponent);
				if(rowComp instanceof TableViewRow) {
					((TableViewRow) rowComp).setTableView(this, i);
					if(rowComp instanceof TableViewGroupRow) {
						hasGroupRow = true;
						switch (rowMeta.getRowType()) {
							case 1:
								if( rowMeta.isIndicator()){
									indicatorGroupRow = (TableViewGroupRow) rowComp;
								}
								break;
							case 3:
								// Expects the row just before this one to be a detail row that is
								// already stored in rows; any other row makes the cast throw
								// ClassCastException.
								TableViewDetailRow preDetailRow = (TableViewDetailRow) rows[i - 1];
								TableViewGroupRow groupTailRow = (TableViewGroupRow) rowComp;
								groupTailRow.setDetailRow(preDetailRow);
								preDetailRow.setGroupTailRow(groupTailRow);
								break;
						}
					}else if(rowComp instanceof TableViewDetailRow){
						// A detail row directly after a row whose meta type is 1 is paired with
						// that row in both directions.
						if (i > 0 && rowInfos.get(i - 1).getRowType() == 1) {
							TableViewGroupRow preGroupHeadRow = (TableViewGroupRow) rows[i - 1];
							TableViewDetailRow detailRow = (TableViewDetailRow) rowComp;
							preGroupHeadRow.setDetailRow(detailRow);
							detailRow.setGroupHeadRow(preGroupHeadRow);
						} else if (rowMeta.getPageLoadType() == 2
								&& rowMeta.getPageRowCount() > 0 && i == count - 1) {
							pageLoadActionRow = (TableViewDetailRow) rowComp;
						}
					}
				}else if(rowComp instanceof TableViewFixRow){
					((TableViewFixRow) rowComp).setTableView(this);
				}
				// Storing happens after the linking, so when the next row reads rows[i - 1] it
				// finds this component.
				rows[i] = rowComp;
			}
			viewIndexMap = new TableViewIndexMap(rowInfos, rows, meta.isHoverHead(), meta.isIndicator());
		}
		this.hasGroupRow = hasGroupRow;
		this.indicatorGroupRow = indicatorGroupRow;
		this.lastPositionManager = new RecyclerViewLastPositionManager();
		
		if (spanCount > 1) {
			spanLookup = new SpanLookup(TableView.this);
		} else {
			spanLookup = null;
		}
		
		// Sets up the first page, for example a page row count of 20 gives max rows 20 and start
		// row 0 for the table key; an empty table key leaves the filter map untouched.
		if (pageLoadActionRow != null) {
			dBPageLoadScrollListener = new TableViewDBPageLoadScrollListener(pageLoadActionRow);
			String tableKey = pageLoadActionRow.getComponentMetaData().getTableKey();
			if (!TextUtils.isEmpty(tableKey)) {
				FilterMap filterMap = form.getFilterMap();
				filterMap.setMaxRows(tableKey, pageLoadActionRow.getMetaComp().getPageRowCount());
				filterMap.setStartRow(tableKey, 0);
			}
		} else {
			dBPageLoadScrollListener = null;
		}
	}
	
	@Override
	protected void onCreateImpl(@NonNull IRecyclerViewImpl impl) throws Exception {
		super.onCreateImpl(impl);
		// Extra views are added only when the impl is a FrameLayout, and child 0 is expected to be
		// the RecyclerView.
		if (impl instanceof FrameLayout) {
			impl.getChildAt(0).setTag(TAG_RECYCLER_VIEW);
			
			Context context = impl.getContext();
			
			if (meta.isHoverHead()) {
				// Added after the RecyclerView so that it draws above the list; it stays GONE
				// until refreshHeadView finds a group at the top.
				RelativeLayout headView = new RelativeLayout(context);
				headView.setTag(TAG_HOVER_HEAD_VIEW);
				headView.setVisibility(View.GONE);
				impl.addView(headView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			if (meta.isIndicator()) {
				IndicatorView indicatorView = new IndicatorView(context);
				indicatorView.setTag(TAG_INDICATOR_VIEW);
				// The indicator is full height and pinned to the end edge, so it sits over the
				// right side of the list in left-to-right layouts.
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(MetricsUtil.dip2px(INDICATOR_WIDTH), ViewGroup.LayoutParams.MATCH_PARENT);
				lp.gravity = Gravity.END;
				impl.addView(indicatorView, lp);
				
				// Inflating with impl as the parent without attaching gives FrameLayout layout
				// params, which makes the cast below valid.
				TextView centerView = (TextView) LayoutInflater.from(context).inflate(R.layout.component_table_view_indicator_center_view, (ViewGroup) impl, false);
				indicatorView.init(this,centerView);
				lp = (FrameLayout.LayoutParams) centerView.getLayoutParams();
				lp.gravity = Gravity.CENTER;
				impl.addView(centerView);
			}
		}
	}
	
	@Override
	protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
		super.onBindImpl(impl);
		RecyclerView.LayoutManager layoutManager = impl.getLayoutManager();
		
		if (layoutManager instanceof GridLayoutManager) {
			GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
			gridLayoutManager.setSpanSizeLookup(spanLookup);
		}

		// Each bind installs a new adapter over this table.
		impl.setAdapter(new TableViewAdapter(this));
		lastPositionManager.bindImpl(impl);
		// Scroll listeners added here are removed again in onUnBindImpl, so binding again does not
		// add them twice.
		if (meta.isHoverHead()) {
			RelativeLayout headView = (RelativeLayout) impl.findViewWithTag(TAG_HOVER_HEAD_VIEW);
			hoverHeadScrollListener = new HoverHeadScrollListener(headView);
			impl.addOnScrollListener(hoverHeadScrollListener);
		}
		if (dBPageLoadScrollListener != null) {
			impl.addOnScrollListener(dBPageLoadScrollListener);
		}
	}
	
	@Override
	protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
		super.onRefreshImpl(impl);
		// The index map must be recomputed before the adapter is notified, because the adapter and
		// the header lookups read positions from it.
		viewIndexMap.notifyDataChange();
		notifyDataSetChanged(impl);
	}
	
	@Override
	protected void onUnBindImpl(@NonNull IRecyclerViewImpl impl) {
		super.onUnBindImpl(impl);
		// Every row component is unbound along with the table.
		for (IComponent rowInfo : rows) {
			rowInfo.unBindImpl();
		}
		lastPositionManager.unBindImpl(impl);
		if (hoverHeadScrollListener != null) {
			impl.removeOnScrollListener(hoverHeadScrollListener);
		}
		if (dBPageLoadScrollListener != null) {
			impl.removeOnScrollListener(dBPageLoadScrollListener);
		}
	}
	
	public void setTableViewInfo(CSSViewInfo[] rowViewInfos, int spanCount) {
		this.rowViewInfos = rowViewInfos;
		this.spanCount = spanCount;
	}
	
	@Override
	public int getComponentType() {
		return 264;
	}
	
	/**
	 * Does nothing while no impl is bound.
	 */
	void notifyDataSetChanged() {
		IRecyclerViewImpl impl = getImpl();
		if (impl != null) {
			notifyDataSetChanged(impl);
		}
	}
	
	private void notifyDataSetChanged(IRecyclerViewImpl impl) {
		impl.getAdapter().notifyDataSetChanged();
		lastPositionManager.notifyLastPositionChanged(impl);
		if (meta.isIndicator()) {
			final IndicatorView indicatorView = (IndicatorView) impl.findViewWithTag(TAG_INDICATOR_VIEW);
			indicatorView.refresh(this);
		}
		if (hoverHeadScrollListener != null) {
			// Clearing the current group and passing reLoad true makes the header rebuild even
			// when the top group has not changed.
			currentGroupIndex = null;
			RecyclerView recyclerView = (RecyclerView) impl.findViewWithTag(TAG_RECYCLER_VIEW);
			ViewGroup headViewGroup = (ViewGroup) impl.findViewWithTag(TAG_HOVER_HEAD_VIEW);
			refreshHeadView(recyclerView, headViewGroup, true);
		}
	}
	
	private void refreshHeadView(RecyclerView recyclerView, ViewGroup headViewGroup, boolean reLoad) {
		// Finds the child at the list's top edge and maps its adapter position to a group index; a
		// null group index means the top row belongs to no group.
		View parentView = ViewAttrsUtils.findChildViewUnder(recyclerView, recyclerView.getX(), recyclerView.getY());
		Integer groupIndex = null;
		int translationY = 0;
		if (parentView != null) {
			int groupViewPosition = recyclerView.getChildAdapterPosition(parentView);
			groupIndex = viewIndexMap.getGroupPosition(groupViewPosition);
			if (groupIndex != null) {
				// Checks the row one header height below the top; if that row belongs to another
				// group, the header is pushed up by the overlap. For example, with a header height
				// of 50 and that row's top at 30, translationY becomes -20.
				View childView = recyclerView.findChildViewUnder(recyclerView.getX(), recyclerView.getY() + headViewGroup.getHeight());
				if (childView != null) {
					int childAdapterPosition = recyclerView.getChildAdapterPosition(childView);
					Integer groupPosition = viewIndexMap.getGroupPosition(childAdapterPosition);
					if (groupPosition != null && !groupPosition.equals(groupIndex)) {
						translationY = childView.getTop() - headViewGroup.getHeight();
					}
				}
			}
		}
		if (groupIndex != null) {
			// The content is rebuilt only when the group changes or a reload is requested, but the
			// translation is applied on every call.
			if (reLoad || !groupIndex.equals(currentGroupIndex)) {
				currentGroupIndex = groupIndex;
				headViewGroup.setVisibility(View.VISIBLE);
				refreshHeadView(groupIndex.intValue(), headViewGroup);
			}
			headViewGroup.setTranslationY(translationY);
		} else {
			headViewGroup.setVisibility(View.GONE);
			currentGroupIndex = null;
		}
	}
	
	private void refreshHeadView(int groupIndex, ViewGroup headViewGroup) {
		// The row type selects both the CSS info and the row component, and the row index selects
		// which instance of that row is shown.
		int rowType = viewIndexMap.getRowType(groupIndex);
		CSSViewInfo rowViewInfo = rowViewInfos[rowType];
		CSSAttrsHelper.loadBaseViewInfo(headViewGroup, rowViewInfo);
		int rowIndex = viewIndexMap.getRowIndex(groupIndex).intValue();
		IComponent tiedEcv = rows[rowType];
		TableViewRow tableViewRow = (TableViewRow) tiedEcv;
		/* 只能固定表头显示第一列 **/
		IComponent childComp = tableViewRow.getRowInfo(rowIndex).getComponent(0);
		if (childComp == null) {
			return;
		}
		View childView = headViewGroup.getChildAt(0);
		// The existing header child is reused when its component_key tag matches this component;
		// otherwise it is replaced with a newly created view.
		if (childView == null || !childComp.getKey().equals(childView.getTag(R.id.component_key))) {
			if (childView != null) {
				headViewGroup.removeAllViews();
			}
			Context context = headViewGroup.getContext();
			try {
				childView = childComp.createView(context);
				if (childView != null) {
					childComp.loadMeta(childView);
					RelativeLayout.LayoutParams layoutParams = ViewAttrsUtils.generateRelativeLayoutLayoutParams(childView.getLayoutParams());
					layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
					headViewGroup.addView(childView,layoutParams);
					if (groupIndex == 0) {
						// For group index 0, layout is requested again on a later message-loop
						// pass.
						headViewGroup.post(new Runnable() {
							@Override
							public void run() {
								headViewGroup.requestLayout();
							}
						});
					}
				}
			} catch (Exception e) {
				// A creation error is shown in a dialog and the header is left unchanged.
				DialogHelper.showError(context, e);
				return;
			}
		}
		
		// Binds the component to the header view for a moment, refreshes it and unbinds it, then
		// restores its earlier impl so its own list cell stays bound.
		IComponentImpl childImpl = childComp.getImpl();
		if (childImpl != null) {
			childComp.unBindImpl();
		}
		childComp.bindView(childView);
		childComp.refreshImpl();
		childComp.unBindImpl();
		if (childView != null) {
			// Recording the key lets the next call reuse this view for the same component.
			childView.setTag(R.id.component_key,childComp.getKey());
		}
		
		if (childImpl != null) {
			childComp.bindImpl(childImpl);
		}
	}
	
	/**
	 * Keeps the floating header in step with scrolling by passing reLoad false, so it only moves
	 * unless the top group changes.
	 */
	private class HoverHeadScrollListener extends RecyclerView.OnScrollListener {
		private final RelativeLayout headView;
		
		private HoverHeadScrollListener(RelativeLayout headView) {
			this.headView = headView;
		}
		
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			refreshHeadView(recyclerView, headView, false);
		}
	}
}
