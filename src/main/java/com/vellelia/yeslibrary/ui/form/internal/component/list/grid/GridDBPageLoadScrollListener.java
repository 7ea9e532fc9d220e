/*
 * Loads the next page of grid rows when the user stops scrolling with the last item visible. An
 * idle scroll at the bottom shows the adapter's footer loading view and registers this listener as
 * the form's progress. It then posts a FilterTableJob that fetches pageRowCount rows starting at
 * the grid's current row count. When the job succeeds or fails, the footer is hidden once at least
 * one second has passed since the start. The grid's view index map and the adapter are then
 * refreshed and the loading flag is cleared. isDataLoading keeps a second load from starting while
 * one is pending, and isDataFinish stops loading after a short page.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.job.FilterTableJob;

import java.util.Date;

class GridDBPageLoadScrollListener extends RecyclerView.OnScrollListener implements IActivityProgress {
    /**
     * Minimum time in milliseconds that the footer stays visible: a job that ends after 300 ms
     * waits another 700 ms before the footer is hidden.
     */
    private static final long MIN_FOOT_LOADING_DURATION = 1000;
    /**
     * Set before the job is posted and cleared only in hideFootLoadingView, so at most one page
     * load is pending at a time.
     */
    private boolean isDataLoading = false;
    /**
     * Package-visible, and nothing in this class sets it back to false once a short page has been
     * seen.
     */
    boolean isDataFinish = false;
    private final Grid comp;

    GridDBPageLoadScrollListener(Grid comp) {
        this.comp = comp;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (isDataLoading || isDataFinish || newState != RecyclerView.SCROLL_STATE_IDLE) { // 上一笔数据未读取结束或者没有滑动，不处理
            return;
        }

        // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager or a
        // subclass of it, or a ClassCastException is thrown.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // findLastVisibleItemPosition gives NO_POSITION (-1) when nothing is visible, and with an
        // item count of 0 the comparison below is -1 == -1, so a load still starts.
        Integer endPosition = layoutManager.findLastVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();

        if (endPosition == itemCount - 1) { // 滑到底部了，加载下一页
            final IForm form = comp.getForm();
            // The rows already loaded become the offset of the next page: with 40 rows and
            // pageRowCount 20, the job gets offset 40 and count 20.
            final int offset = comp.size();
            final MetaGrid metaComp = comp.getMetaComp();
            final int pageRowCount = metaComp.getPageRowCount();

            // Set first so that scroll events arriving while the job runs return early above.
            isDataLoading = true;
            final View footLoadingView = ((GridAdapter) recyclerView.getAdapter()).footLoadingView;
            // Expands the footer from its collapsed 1x0 size to wrap content and full width;
            // hideFootLoadingView undoes this.
            ViewGroup.LayoutParams params = footLoadingView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            footLoadingView.setLayoutParams(params);
            footLoadingView.setVisibility(View.VISIBLE);
            recyclerView.smoothScrollToPosition(endPosition);

            // Start time used by finish to enforce MIN_FOOT_LOADING_DURATION.
            final long startTime = new Date().getTime();
            FilterTableJob job = new FilterTableJob(comp, metaComp.getTableKey(), offset, pageRowCount) {
                @Override
                public Object onPostExecute(DataTable result) throws Exception {
                    // The superclass handles the result first, and its return value is passed
                    // through unchanged.
                    Object re = super.onPostExecute(result);
                    // A short page ends loading: with a page size of 20, a 7-row result sets the
                    // flag, while an exactly full last page leaves it false until the next load
                    // returns 0 rows.
                    if (result.size() < pageRowCount) {
                        GridDBPageLoadScrollListener.this.isDataFinish = true;
                    }
                    finish();
                    return re;
                }

                @Override
                public void onCatchException(Exception e) {
                    finish();
                }

                private void finish() {
                    // With 300 ms elapsed, the hide is posted with a 700 ms delay; with 1500 ms it
                    // runs at once; exactly 1000 ms takes the delayed branch with a delay of 0.
                    long time = new Date().getTime() - startTime;
                    if (time > MIN_FOOT_LOADING_DURATION) {
                        hideFootLoadingView();
                    } else {
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideFootLoadingView();
                            }
                        }, MIN_FOOT_LOADING_DURATION - time);
                    }
                }

                private void hideFootLoadingView() {
                    ViewGroup.LayoutParams params = footLoadingView.getLayoutParams();
                    params.height = 1;
                    params.width = 0;
                    footLoadingView.setLayoutParams(params);
                    footLoadingView.setVisibility(View.GONE);

                    // The page may add any number of rows, so the index map is marked changed and
                    // the whole adapter is invalidated, not single items.
                    GridDBPageLoadScrollListener.this.comp.viewIndexMap.notifyDataChange();
                    recyclerView.getAdapter().notifyDataSetChanged();
                    // Cleared only after the minimum footer time has passed, so a new load cannot
                    // start while the footer is still shown.
                    GridDBPageLoadScrollListener.this.isDataLoading = false;
                    // Removes the progress registration made just before the job was posted.
                    form.getAndroidProxy().setProgress(null);
                }
            };
            form.getAndroidProxy().setProgress(this);
            AsyncJobUtils.postAsync(form, job, null);
        }
    }

    /**
     * The progress interface is implemented only so this listener can be passed to setProgress:
     * isShow always returns false, and show and dismiss do nothing.
     */
    @Override
    public boolean isShow() {
        return false;
    }

    @Override
    public void show(boolean forceLayout) {

    }

    @Override
    public void dismiss(boolean forceLayout) {

    }
}
