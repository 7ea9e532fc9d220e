/*
 * Loads the next page of a detail row's data when scrolling stops with the last item visible. It
 * sets isDataLoading, rebinds the last visible item and runs a FilterTableJob asynchronously,
 * starting at the current row count with the meta row's page size. When the job ends, on success
 * or failure, the footer is hidden no sooner than MIN_FOOT_LOADING_DURATION after the start, the
 * index map and table are refreshed, and loading is cleared. A page shorter than pageRowCount sets
 * isDataFinish, which stops further loads.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.job.FilterTableJob;

import java.util.Date;

class TableViewDBPageLoadScrollListener extends RecyclerView.OnScrollListener implements IActivityProgress{
	/**
	 * The adapter reads this to size the loading footer.
	 */
	boolean isDataLoading;
	/**
	 * Set after a short page and never reset here.
	 */
	boolean isDataFinish;

    private static final long MIN_FOOT_LOADING_DURATION = 1000; //最短显示1000毫秒

    private final TableViewDetailRow detailRow;
	TableViewDBPageLoadScrollListener(TableViewDetailRow detailRow){
		this.detailRow = detailRow;
	}
	@Override
	public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		if(isDataLoading || isDataFinish){ //加载中或已加载完毕
			return;
		}
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
			int itemCount = layoutManager.getItemCount();
			if (lastVisibleItem != itemCount - 1) {
				return;
			}

			// Set before the job starts, so later scroll events start no second load and the
			// rebind below sees the flag.
			isDataLoading = true;

			// Rows already loaded form the offset. For example, with 20 rows loaded and a page
			// size of 20, the job asks for rows starting at 20.
			final int offset = detailRow.size();
			final MetaTableRow metaRow = detailRow.getMetaComp();
			final int pageRowCount = metaRow.getPageRowCount();
            final IForm form = detailRow.getForm();

            recyclerView.getAdapter().notifyItemChanged(lastVisibleItem);
            recyclerView.smoothScrollToPosition(lastVisibleItem);
            final long startTime = new Date().getTime();
			FilterTableJob job = new FilterTableJob(detailRow, metaRow.getTableKey(), offset, pageRowCount) {
				@Override
				public Object onPostExecute(DataTable param) throws Exception {
                    Object result =  super.onPostExecute(param);
					// For example, a page size of 20 returning 15 rows marks the data as finished.
					if (param.size() < pageRowCount) {
						isDataFinish = true;
					}
					finish();
					return result;
				}

				@Override
				public void onCatchException(Exception e) {
					finish();
				}

				private void finish() {
                    long duration = new Date().getTime() - startTime;
                    //-- 不足MIN_FOOT_LOADING_DURATION的话就等
                    if (duration > MIN_FOOT_LOADING_DURATION) {
                        hideFootLoadingView();
                    } else {
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideFootLoadingView();
                            }
                        }, MIN_FOOT_LOADING_DURATION - duration);
                    }
                }

				private void hideFootLoadingView() {
                    // The index map is rebuilt before notifying, so the item count includes the
                    // new rows.
                    detailRow.tableView.viewIndexMap.notifyDataChange();
                    detailRow.tableView.notifyDataSetChanged();
                    isDataLoading = false;
                    form.getAndroidProxy().setProgress(null);
                }
			};
            // This listener is set as the form's progress while loading; its progress methods do
            // nothing, and hideFootLoadingView clears it.
            form.getAndroidProxy().setProgress(this);
            AsyncJobUtils.postAsync(form, job, null);
		}
	}

	@Override
	public void show(boolean isTouchable) {}

	@Override
	public void dismiss(boolean needReturn) {}

	@Override
	public boolean isShow() {
		return false;
	}
}
