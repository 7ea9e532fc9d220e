/*
 * Scroll listener that loads the next page of database rows when the list comes to rest with its
 * last item visible. Two flags gate it: isDataLoading blocks a second fetch while one runs, and
 * isDataFinish stops fetching after a short page; BaseRecyclerView resets isDataFinish when a new
 * table loads. A fetch enlarges the adapter's loading footer, registers the listener as the form's
 * progress, and posts a FilterTableJob starting after the rows already loaded. On a result or an
 * error, the footer is shrunk no sooner than one second after the start, the list is refreshed and
 * loading is cleared. Its progress methods do nothing and report not shown.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.job.FilterTableJob;

import java.util.Date;

/**
 * 数据库分页加载处理
 */

class DBPageLoadScrollListener extends RecyclerView.OnScrollListener implements IActivityProgress {
	/**
	 * Shortest time, in milliseconds, that the loading footer stays visible.
	 */
	private static final long MIN_FOOT_LOADING_DURATION = 1000;
	private boolean isDataLoading = false;
	boolean isDataFinish = false;
	private final BaseRecyclerView comp;
	DBPageLoadScrollListener(BaseRecyclerView comp) {
		super();
		this.comp = comp;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView,newState);
		if(isDataLoading || isDataFinish)
			return;
		if(newState==RecyclerView.SCROLL_STATE_IDLE){
			RecyclerView.LayoutManager lManager = recyclerView.getLayoutManager();
			Integer lastPosition = ViewAttrsUtils.findLastVisibleItemPosition(lManager);
			if(lastPosition==null){
				return;
			}
			int itemCount = lManager.getItemCount();
			// A fetch starts only when the last adapter item is visible.
			if(lastPosition == itemCount -1){
				IForm form = comp.getForm();
				// The offset is the current row count; e.g. with 20 rows and a page size of 20,
				// the job asks for 20 rows starting at 20.
				int offset = comp.size();
				final MetaRecyclerView metaComp = (MetaRecyclerView) comp.getMetaComp();
				final int pageRowCount = metaComp.getPageRowCount();
				isDataLoading = true;
				//显示尾部加载数据进度
				final RecyclerAdapter adapter = (RecyclerAdapter) recyclerView.getAdapter();
				final View footLoadingView = adapter.footLoadingView;
				ViewGroup.LayoutParams lp = footLoadingView.getLayoutParams();
				if(metaComp.getOrientation()==RecyclerView.VERTICAL){
					lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				}else{
					lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
					lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				}
				footLoadingView.setLayoutParams(lp);
				footLoadingView.setVisibility(View.VISIBLE);
				// Scrolls back to the last item so the enlarged footer comes into view.
				recyclerView.smoothScrollToPosition(lastPosition);
				//显示加载数据进度
				final long startTime = new Date().getTime();

				FilterTableJob job = new FilterTableJob(comp,metaComp.getTableKey(),offset,pageRowCount){
					@Override
					public Object onPostExecute(DataTable result) throws Exception {
						Object o = super.onPostExecute(result);
						// A page with fewer rows than the page size means no more data; e.g.
						// getting 7 of 20 stops further fetches.
						if(result.size()<pageRowCount){
							//数据已加载完成
							isDataFinish = true;
						}
						finish();
						return o;
					}

					@Override
					public void onCatchException(Exception ex) {
						finish();
					}
					private void finish(){
						Date now = new Date();
						long currTime = now.getTime();
						long duration = currTime - startTime;
						// Example: a job done after 300 ms shrinks the footer 700 ms later; one
						// done after 1500 ms shrinks it at once.
						if(duration > MIN_FOOT_LOADING_DURATION){
							hideFootLoadingView();
						}else{
							//显示时间少于最小值，则延迟隐藏
							recyclerView.postDelayed(new Runnable() {
								@Override
								public void run() {
									hideFootLoadingView();
									}
							},MIN_FOOT_LOADING_DURATION-duration);
						}
					}
					private void hideFootLoadingView(){
						//隐藏尾部数据加载进度
						ViewGroup.LayoutParams lp = footLoadingView.getLayoutParams();
						MetaRecyclerView metaComp = (MetaRecyclerView) DBPageLoadScrollListener.this.comp.getMetaComp();
						//尾部加载Loading只需要占位，不需要填充
						if(metaComp.getOrientation()==RecyclerView.VERTICAL){
							// Shrinks back to a one-pixel strip in one direction and zero in the
							// other, so the footer keeps its slot without taking space.
							lp.height = 1;
							lp.width = 0;
						}else{
							lp.height = 0;
							lp.width = 1;
						}
						footLoadingView.setLayoutParams(lp);
						footLoadingView.setVisibility(View.GONE);
						//新添加的内容，要通知adapter刷新
						DBPageLoadScrollListener.this.comp.notifyDataSetChanged();
						// Cleared only after the footer is shrunk, so a delayed shrink keeps new
						// fetches blocked until then.
						isDataLoading = false;
						form.getAndroidProxy().setProgress(null);
					}
				};
				// This listener is the form's progress only during the fetch; hideFootLoadingView
				// sets the progress back to null.
				form.getAndroidProxy().setProgress(this);
				AsyncJobUtils.postAsync(form,job,null);
			}
		}

	}

	@Override
	public void show(boolean haveMask) {
	}

	@Override
	public void dismiss(boolean hasMask) {

	}

	@Override
	public boolean isShow() {
		return false;
	}
}
