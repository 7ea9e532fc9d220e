/*
 * Base list component for lists shown in a RecyclerView. It holds the row width, height and
 * margin, the prompt image and the row style, builds one set of child components for each row, and
 * turns logical row changes into adapter notifications. On bind it installs a RecyclerAdapter
 * unless the current adapter already belongs to this component, and it attaches the last-position
 * manager and, when database paging is on, the page-load scroll listener. Unbind detaches them and
 * unbinds every row's child components. Row indexes pass through viewIndexMap before any scroll or
 * notify call, because adapter positions can differ from data rows.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumn;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutAnimHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.RecyclerViewLastPositionManager;
import com.vellelia.yeslibrary.ui.form.internal.component.list.BaseListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RowInfo;

/**
 * 处理recyclerview系的base实现
 */

public abstract class BaseRecyclerView<M extends MetaRecyclerView, I extends IRecyclerViewImpl> extends BaseListComponent<M, I> {
	/**
	 * Optional explicit row size; when set, each value replaces the match/wrap default that
	 * generateLayoutParams picks from the orientation.
	 */
	@Nullable
    Integer rowWidth,rowHeight; //行宽度,行高度
	/**
	 * Gap before each row: the top margin for vertical rows, the left margin otherwise.
	 */
	@Nullable
	Integer rowMargin;
	@Nullable
	Drawable promptImage;//提示图片
	/**
	 * Stays true after clearPromptImageFlag nulls promptImage, so onBindImpl can tell that a
	 * prompt image was cleared and turn scrolling back on.
	 */
	private boolean hadPromptImage;//是否有提示图
	@Nullable
	private CSSViewInfo itemViewInfo;//行样式信息
	private final ComponentViewManager compViewManager = new ComponentViewManager(this);
	private final RecyclerSelectManager selectManager = new RecyclerSelectManager(this);

	/**
	 * Final and set in both constructor branches; non-null only when isDBPageLoadType is true.
	 */
	private final DBPageLoadScrollListener dBPageLoadScrollListener; //数据库分页加载监听
	/**
	 * Set while the base class fields are initialized, so the overridable createViewIndexMap runs
	 * before any subclass field initializer or constructor body; overrides must not read subclass
	 * fields.
	 */
	final RecyclerViewIndexMap viewIndexMap = createViewIndexMap();

	private final RecyclerViewLastPositionManager lastPositionManager = new RecyclerViewLastPositionManager();

	public BaseRecyclerView(M m,IForm form,@Nullable IListComponent parentComp) {
		super(m,form,parentComp);
		// A negative default select row means no initial selection.
		int sel = m.getDefaultSelectRow();
		if(sel>=0){
			getListSelectManager().setSelectPosition(sel);
		}
		if(isDBPageLoadType()){
			dBPageLoadScrollListener = new DBPageLoadScrollListener(this);
		}else{
			dBPageLoadScrollListener = null;
		}
	}

	@Override
	protected void onRefreshImpl(@NonNull I i) {
		super.onRefreshImpl(i);
		// After the base refresh, the whole adapter is redrawn and the last-position manager is
		// updated.
		notifyDataSetChanged(i);
	}

	@Override
	protected void onBindImpl(@NonNull I i) {
		super.onBindImpl(i);
		// Keeps an adapter that this component already owns, so rebinding the same list does not
		// replace it.
		if(needRefreshAdapter(i)){
			i.setAdapter(createAdapter(i.getContext()));
		}
		lastPositionManager.bindImpl(i);
		if(dBPageLoadScrollListener!=null){
			i.addOnScrollListener(dBPageLoadScrollListener);
		}
		// Prompt image configured but since cleared: scrolling is enabled on the layout manager.
		if(promptImage==null && hadPromptImage){
			ViewAttrsUtils.setScrollEnabled(i.getLayoutManager(),true);
		}
	}

	@Override
	protected void onUnBindImpl(@NonNull I i) {
		super.onUnBindImpl(i);
		// Every child component in every row is unbound along with the list.
		for(IRowInfo row:this){
			for(IComponent comp:row){
				comp.unBindImpl();
			}
		}
		lastPositionManager.unBindImpl(i);
		if(dBPageLoadScrollListener!=null){
			i.removeOnScrollListener(dBPageLoadScrollListener);
		}
	}

	@Override
	public  void onLoadDataTable(DataTable dataTable) {
		super.onLoadDataTable(dataTable);
		//标记分页加载未完成
		if(dBPageLoadScrollListener !=null){
			// A freshly loaded table can be paged again, so the end-of-data flag from an earlier
			// table is reset.
			dBPageLoadScrollListener.isDataFinish = false;
		}
	}

	@Override
	public IListSelectManager getListSelectManager() {
		return selectManager;
	}

	@Nullable
	@Override
	public String getComponentView(int row) {
		return compViewManager.getComponentView(row);
	}

	@Override
	public void setComponentView(int row, @Nullable String compViewKey) {
		compViewManager.setComponentView(row,compViewKey);
		// The changed row is rebound so the adapter can pick the view type for its new component
		// view.
		notifyItemChanged(row);
	}

	@Override
	public int insertRow(int row) {
		// The base call may adjust the index, so the returned row is the one notified and
		// returned.
		row = super.insertRow(row);
		notifyItemInserted(row);
		return row;
	}

	@Override
	public void deleteRow(int row) {
		super.deleteRow(row);
		notifyItemRemoved(row);
	}

	@Override
	public void scrollTo(int row) {
		scrollTo(row,false);
	}

	@Override
	public void scrollTo(int row, boolean useAnimation) {
		I impl = getImpl();
		if(impl!=null){
			// The data row is mapped to its adapter position before scrolling; nothing happens
			// while unbound.
			ListViewHelper.scrollTo(impl,viewIndexMap.getViewRowIndex(this,row),useAnimation);
		}
	}

	//子项宽度是否为match
	protected boolean isChildWidthMatchParent() {
		return ((MetaRecyclerView)meta).getOrientation()== LinearLayoutCompat.VERTICAL;
	}
	//子项高度是否为match
	protected boolean isChildHeightMatchParent(){
		return ((MetaRecyclerView)meta).getOrientation()==LinearLayoutCompat.HORIZONTAL;
	}
	//行是否为VERTICAL布局
	protected boolean isChildVertical(){
		return ((MetaRecyclerView)meta).getOrientation()==LinearLayoutCompat.VERTICAL;
	}

	public void setRowWidth(@Nullable Integer width){
		this.rowWidth = width;
	}

	public void setRowHeight(@Nullable Integer height){
		this.rowHeight = height;
	}

	public void setBaseRecyclerViewInfo(@Nullable Integer rowMargin,@Nullable Drawable promptImage){
		this.rowMargin = rowMargin;
		this.promptImage = promptImage;
		// hadPromptImage records only whether this call passed a non-null image.
		this.hadPromptImage = this.promptImage!=null;
	}

	@Nullable
	CSSViewInfo getItemViewInfo() {
		return itemViewInfo;
	}

	public void setItemViewInfo(@Nullable CSSViewInfo itemViewInfo) {
		this.itemViewInfo = itemViewInfo;
	}

	@Override
	protected void onCreateRowInfo(RowInfo rowInfo) {
		// Each row gets its own child components, one for each entry of cmdArray, built by the
		// builder for that entry's meta with this list as parent.
		for(ComponentMetaData cmd:cmdArray){
			MetaComponent meta = cmd.getMeta();
			BaseComponent<?,?,?> childComp = (BaseComponent<?,?,?>)UIBuilderMap.getBuilder(meta).build(meta,form,this);
			rowInfo.addComponent(childComp);
		}
	}

	@Override
	protected void clearPromptImageFlag() {
		// Only the first call has an effect; scrolling is re-enabled now if bound, or by
		// onBindImpl later through hadPromptImage.
		if (promptImage != null) {
			promptImage = null;
			I impl = getImpl();
			if(impl!=null){
				ViewAttrsUtils.setScrollEnabled(impl.getLayoutManager(), true);
			}
		}
	}
	//加载列表布局动画
	@Override
	protected void setLayoutAnimation() {
		// Does nothing while unbound; the animation comes from the meta layoutAnim value.
		if(getImpl()!=null){
			I i = getImpl();
			i.setLayoutAnimation(LayoutAnimHelper.loadLayoutAnim(i.getContext(),form,((MetaRecyclerView)meta).getLayoutAnim()));
		}
	}
	//创建Adapter
	protected RecyclerView.Adapter createAdapter(Context context){
		return new RecyclerAdapter(this,context);
	}
	//是否需要刷新Adapter
	protected boolean needRefreshAdapter(IRecyclerViewImpl i) {
		// True when the adapter is not a RecyclerAdapter (a null adapter included) or when it
		// belongs to another component.
		RecyclerView.Adapter adapter = i.getAdapter();
		if(adapter instanceof RecyclerAdapter){
			RecyclerAdapter radapter = (RecyclerAdapter)adapter;
			return radapter.comp!=this;
		}
		return true;
	}
	protected final void notifyDataSetChanged(){
		I impl = getImpl();
		if(impl!=null){
			notifyDataSetChanged(impl);
		}
	}
	protected void notifyDataSetChanged(I i){
		i.getAdapter().notifyDataSetChanged();
		// Both the adapter and the last-position manager are refreshed, so trailing position state
		// matches the new data.
		lastPositionManager.notifyLastPositionChanged(i);
	}
	protected void notifyItemChanged(int row){
		I i = getImpl();
		if(i!=null){
			RecyclerView.Adapter adapter = i.getAdapter();
			// Converts the data row to its adapter position before notifying.
			int viewRow = viewIndexMap.getViewRowIndex(this,row);
			adapter.notifyItemChanged(viewRow);
		}
	}
	protected void notifyItemInserted(int row){
		I i = getImpl();
		if(i!=null){
			RecyclerView.Adapter adapter = i.getAdapter();
			// A size of one after insertion means the list was empty, so the whole adapter is
			// refreshed instead of a single insertion.
			if(size()==1){
				notifyDataSetChanged(i);
			}else {
				int start_viewRow = viewIndexMap.getViewRowIndex(this,row);
				adapter.notifyItemInserted(start_viewRow);
				//修改被选择行
				Integer sel = getListSelectManager().getSelectPosition();
				if(sel!=null){
					int sel_viewRow = viewIndexMap.getViewRowIndex(this,sel);
					int lastPosition = adapter.getItemCount();
					//在被选择行之前插入数据
					if(start_viewRow<=sel_viewRow && sel_viewRow<lastPosition){
						if(start_viewRow!=sel_viewRow && adapter.getItemViewType(sel_viewRow)>=0){
							adapter.notifyItemChanged(sel_viewRow);
						}
						int nextPosition = sel_viewRow+1;
						if(nextPosition<lastPosition && adapter.getItemViewType(nextPosition)>=0){
							adapter.notifyItemChanged(nextPosition);
						}
					}
				}
				lastPositionManager.notifyLastPositionChanged(i);
			}
		}
	}
	protected void notifyItemRemoved(int row){
		I i = getImpl();
		if(i!=null){
			RecyclerView.Adapter adapter = i.getAdapter();
			// A list that is now empty gets a full refresh instead of a removal.
			if(size()==0){
				notifyDataSetChanged(i);
			}else {
				int start_viewRow = viewIndexMap.getViewRowIndex(this,row);
				adapter.notifyItemRemoved(start_viewRow);
				//修改被选择行
				Integer sel = getListSelectManager().getSelectPosition();
				if(sel!=null){
					int sel_viewRow = viewIndexMap.getViewRowIndex(this,sel);
					int lastPosition = adapter.getItemCount();
					//在被选择行之前删除数据
					if(start_viewRow<=sel_viewRow && sel_viewRow<lastPosition){
						if(start_viewRow!=sel_viewRow){
							int preIndex = sel_viewRow-1;
							if(preIndex>=0 && adapter.getItemViewType(preIndex)>=0){
								adapter.notifyItemChanged(preIndex);
							}
						}
						if(adapter.getItemViewType(sel_viewRow)>=0){
							adapter.notifyItemChanged(sel_viewRow);
						}
					}
				}
				lastPositionManager.notifyLastPositionChanged(i);
			}
		}
	}
	protected RecyclerViewIndexMap createViewIndexMap(){

		return new RecyclerViewIndexMap(this);
	}
	IComponentViewManager getComponentViewManager(){
		return compViewManager;
	}

	//是否是分页加载
	protected boolean isDBPageLoadType() {
		// Page load type 2 selects database paging, which creates the DBPageLoadScrollListener.
		return ((MetaRecyclerView) meta).getPageLoadType() == 2;
	}

	//是否有空数据提示view
 	protected boolean hasEmptyView(){
		return !TextUtils.isEmpty(((MetaRecyclerView)meta).getPromptText());
	}
	//头部view
	View createHeadView(Context context){
		LinearLayoutCompat headView = new LinearLayoutCompat(context);
		// Column headers run across the scroll direction: side by side for a vertical list,
		// stacked for a horizontal one.
		headView.setOrientation(((MetaRecyclerView)meta).getOrientation()==LinearLayoutCompat.VERTICAL?LinearLayoutCompat.HORIZONTAL:LinearLayoutCompat.VERTICAL);
		headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
		for(MetaListViewColumn col:((MetaRecyclerView)meta).getColumnCollection()){
			AppCompatTextView tv = new AppCompatTextView(context);
			tv.setGravity(Gravity.CENTER);
			tv.setText(col.getComponent().getCaption());
			headView.addView(tv, ViewAttrsUtils.getSize(col.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT),ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		return headView;
	}
	//尾部view
	View createFootView(Context context){
		throw new UnsupportedOperationException();
	}
	//尾部的加载数据view
	View createFootLoadingView(Context context){
		View footView;
		// The loading footer starts as a one-pixel strip across the list; DBPageLoadScrollListener
		// enlarges it while a page loads and shrinks it again afterwards.
		if(((MetaRecyclerView)meta).getOrientation() == LinearLayoutCompat.VERTICAL){
			footView = View.inflate(context, R.layout.recyclerview_foot_loading_horizontal,null);
			footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.FILL_PARENT,1));
		}else{
			footView = View.inflate(context, R.layout.recyclerview_foot_loading_vertical,null);
			footView.setLayoutParams(new RecyclerView.LayoutParams(1,RecyclerView.LayoutParams.FILL_PARENT));
		}
		return footView;
	}

	//数据为空提示视图
	View createEmptyView(Context context){
		AppCompatTextView emptyView = new AppCompatTextView(context);
		String hintText = ((MetaRecyclerView)meta).getPromptText();
		// Text is set only when prompt text exists.
		if(!TextUtils.isEmpty(hintText)){
			emptyView.setText(hintText);
		}
		emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.MATCH_PARENT));
		emptyView.setGravity(Gravity.CENTER);
		return emptyView;
	}
	//提示图像，在列表没有数据的时候显示
	View createPromptImageView(Context context){
		AppCompatImageView imgView = new AppCompatImageView(context);
		imgView.setImageDrawable(promptImage);
		imgView.setAdjustViewBounds(true);
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The prompt image uses the same row layout params and row CSS as a data row.
		imgView.setLayoutParams(generateLayoutParams());
		//传入view和子项的CSS样式
		CSSAttrsHelper.loadBaseViewInfo(imgView,itemViewInfo);
		return imgView;
	}
	//设置生成默认的行layoutparams
	RecyclerView.LayoutParams generateLayoutParams(){
		// Example: vertical list, rowWidth null, rowHeight 120, rowMargin 8 gives width
		// MATCH_PARENT, height 120 and topMargin 8.
		int width = isChildWidthMatchParent()?RecyclerView.LayoutParams.MATCH_PARENT:RecyclerView.LayoutParams.WRAP_CONTENT;
		int height = isChildHeightMatchParent()?RecyclerView.LayoutParams.MATCH_PARENT:RecyclerView.LayoutParams.WRAP_CONTENT;
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, height);
		if (this.rowWidth != null) {
			params.width = this.rowWidth;
		}
		if (this.rowHeight != null) {
			params.height = this.rowHeight;
		}
		if( this.rowMargin!=null ){
			if(isChildVertical()){
				params.topMargin = this.rowMargin;
			}else{
				params.leftMargin = this.rowMargin;
			}
		}
		return params;
	}
}
