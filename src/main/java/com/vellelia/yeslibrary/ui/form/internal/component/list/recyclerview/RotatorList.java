/*
 * Shows items in pages. Each outer item is a page with up to maxCountPerPage items, served by its
 * own RotatorChildAdapter inside a RotatorListAdapter. After the first layout, item width and
 * height are derived from the view size, the gaps, rowMargin and the meta row and column counts.
 * The page count comes from getSize, which adds a foot "more" item or uses the prompt row count.
 * childCountList and the child adapter list are rebuilt on every data set change.
 * setRotatorListInfo must run before adapters or pages are computed, since maxCountPerPage is the
 * divisor throughout.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotatorList;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewIndicatorImpl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * 旋转器控件
 */

public class RotatorList extends BaseRecyclerView<MetaRotatorList, IRecyclerViewImpl> {

    /**
     * When set, adds one foot item after a non-empty list and selects FootIndexMap.
     */
    private boolean hasFoot;
    private Drawable moreItemIcon;
    int rowGap, cellGap;

    /**
     * Items per page. It must be positive, because every page and index calculation divides by it.
     */
    int maxCountPerPage;

    /**
     * Item count of each page, in page order. Child adapters read it by their index.
     */
    final List<Integer> childCountList = new ArrayList<>();

    @Override
    protected boolean isDBPageLoadType() {
        return false;
    }

    public RotatorList(MetaRotatorList metaComp, IForm form, @Nullable IListComponent parentComp) {
        super(metaComp, form, parentComp);
    }

    @Override
    protected void onBindImpl(@NonNull final IRecyclerViewImpl impl) {
        super.onBindImpl(impl);

        if (impl instanceof IRecyclerViewIndicatorImpl) {
            notifyPageSizeChanged(((IRecyclerViewIndicatorImpl) impl), pageSize());
        }

        // Runs once, after the first layout, when the real width and height are known.
        impl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                impl.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                boolean hasChanged = false;
                Integer totalW = impl.getWidth();
                Integer totalH = impl.getHeight();

                // rows holds the meta column count and cols the row count. With orientation 0,
                // width 1000, 4 rows and cellGap 8, the width gives (1000 - 24) / 4 = 244. Height
                // 600, 2 cols, rowGap 10 and rowMargin 5 give (600 - 10 - 10) / 2 = 290.
                int rows = meta.getColumnCount();
                int cols = meta.getRowCount();

                final Integer newItemW, newItemH;
                if (meta.getOrientation() == 0) {
                    int w = rows > 1 ? totalW - (rows - 1) * cellGap : totalW;
                    newItemW = w / rows;

                    int h = cols > 1 ? totalH - (cols - 1) * rowGap : totalH;
                    h = rowMargin != null ? h - rowMargin * cols : h;
                    newItemH = h / cols;
                } else {
                    int h = rows > 1 ? totalH - (rows - 1) * cellGap : totalH;
                    newItemH = h / rows;

                    int w = cols > 1 ? totalW - (cols - 1) * rowGap : totalW;
                    w = rowMargin != null ? w - rowMargin * cols : w;
                    newItemW = w / cols;
                }

                // A non-positive size becomes null. The data set is refreshed only if rowWidth or
                // rowHeight actually changed.
                Integer inH = newItemW > 0 ? newItemW : null;
                Integer inV = newItemH > 0 ? newItemH : null;
                if (!ComponentHelper.isEqu(rowWidth, inH)) {
                    rowWidth = inH;
                    hasChanged = true;
                }
                if (!ComponentHelper.isEqu(rowHeight, inV)) {
                    rowHeight = inV;
                    hasChanged = true;
                }

                if (hasChanged) {
                    notifyDataSetChanged(impl);
                }
            }
        });
    }

    /**
     * Converts an item position to its page. For example, item 13 with 6 per page scrolls to page
     * 2.
     */
    @Override
    public void scrollTo(int pos, boolean showScrollAnimation) {
        super.scrollTo(pos / maxCountPerPage, showScrollAnimation);
    }

    public void setRotatorListInfo(int rowGap, int cellGap, Drawable moreItemIcon, boolean hasFoot, int maxCountPerPage) {
        this.rowGap = rowGap;
        this.cellGap = cellGap;
        this.moreItemIcon = moreItemIcon;
        this.hasFoot = hasFoot;
        this.maxCountPerPage = maxCountPerPage;
    }

    @Override
    protected boolean isChildWidthMatchParent() {
        return meta.getOrientation() == 0;
    }

    @Override
    protected boolean isChildHeightMatchParent() {
        return meta.getOrientation() == 1;
    }

    @Override
    protected boolean isChildVertical() {
        return meta.getOrientation() == 0;
    }

    @Override
    protected void setLayoutAnimation() {
    }

    /**
     * Creates one child adapter per page from the current size. notifyAdapter later adds or
     * removes adapters as the page count changes.
     */
    @Override
    protected RecyclerView.Adapter createAdapter(Context context) {
        final int pageSize = pageSize();
        List<RotatorChildAdapter> list = new ArrayList<>(pageSize);
        for (int i = 0; i < pageSize; i++) {
            RotatorChildAdapter childAdapter = new RotatorChildAdapter(this, i, context);
            list.add(childAdapter);
        }
        return new RotatorListAdapter(this, list, meta.getItemAnim(), meta.getLayoutAnim());
    }

    /**
     * A new adapter is needed unless the current one is a RotatorListAdapter owned by this
     * component.
     */
    @Override
    protected boolean needRefreshAdapter(IRecyclerViewImpl impl) {
        RecyclerView.Adapter adapter = impl.getAdapter();
        return !(adapter instanceof RotatorListAdapter) || ((RotatorListAdapter) adapter).comp != this;
    }

    /**
     * The child adapter list is resized before the base refresh, so the pages match the new data.
     * The indicator then gets the page count.
     */
    @Override
    protected void notifyDataSetChanged(IRecyclerViewImpl impl) {
        notifyAdapter(impl);
        super.notifyDataSetChanged(impl);
        if (impl instanceof IRecyclerViewIndicatorImpl) {
            notifyPageSizeChanged(((IRecyclerViewIndicatorImpl) impl), pageSize());
        }
    }

    /**
     * For example, position 13 with 6 per page notifies item 1 of page 2.
     */
    @Override
    protected void notifyItemChanged(int position) {
        IRecyclerViewImpl impl = getImpl();
        if (impl != null) {
            int pageIndex = position / maxCountPerPage;
            int index = position % maxCountPerPage;
            getAdapter(impl).list.get(pageIndex).notifyItemChanged(index);
        }
    }

    /**
     * Inserts and removes shift items across page boundaries, so both redo a full refresh.
     */
    @Override
    protected void notifyItemInserted(int position) {
        notifyDataSetChanged();
    }

    @Override
    protected void notifyItemRemoved(int position) {
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerViewIndexMap createViewIndexMap() {
        if (hasFoot) {
            return new FootIndexMap(this);
        } else {
            return super.createViewIndexMap();
        }
    }

    @Override
    protected boolean hasEmptyView() {
        return false;
    }

    /**
     * The foot is a centred moreItemIcon. Clicking it posts the meta moreItem script for this
     * component through the chain task queue.
     */
    @Override
    View createFootView(Context context) {
        AppCompatImageView fl = new AppCompatImageView(context);
        fl.setImageDrawable(moreItemIcon);
        fl.setScaleType(ImageView.ScaleType.CENTER);
        fl.setOnClickListener(new View.OnClickListener() {

            private JoinPoint.StaticPart clickPoint = null;

            {
                initClickPoint();
            }

            private void initClickPoint() {
                Factory factory = new Factory("RotatorList.java", getClass());
                clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                        "com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.RotatorList$2",
                        "android.view.View", "v", "", "void"
                ), 229);
            }

            @Override
            public void onClick(View v) {
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
                onClickAdvice(v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
            }

            // Uses the first View argument. Without one, or when the onClick method carries
            // DisableSingleClick, the click always runs. Otherwise it runs unless XClickUtil
            // reports a fast double click within the app's single-click interval.
            private void onClickAdvice(View target, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPointFinal) {
                View view = null;
                Object[] args = joinPointFinal.getArgs();
                int len = args.length;
                for (int i = 0; i < len; ++i) {
                    Object obj = args[i];
                    if (obj instanceof View) {
                        view = (View) obj;
                        break;
                    }
                }

                if (view != null) {
                    if (((MethodSignature) joinPointFinal.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)) {
                        performClick(target, joinPointFinal);
                    } else if (!XClickUtil.isFastDoubleClick(view, AppInterface.getSingleClickInterval(view.getContext()))) {
                        performClick(target, joinPointFinal);
                    }
                } else {
                    performClick(target, joinPointFinal);
                }
            }

            private void performClick(View target, JoinPoint joinPointFinal) {
                ChainTaskQueueEntry chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(target);
                chainTaskQueueEntry.setComponent(RotatorList.this);
                chainTaskQueueEntry.addBaseScript(meta.getMoreItem(), null, null);
                chainTaskQueueEntry.post();
            }
        });
        // Uses the computed rowWidth and rowHeight when known. Otherwise it matches the parent
        // along the cross axis and wraps along the other.
        fl.setLayoutParams(new RecyclerView.LayoutParams(rowWidth != null ? rowWidth : meta.getOrientation() == 0 ? RecyclerView.LayoutParams.MATCH_PARENT : RecyclerView.LayoutParams.WRAP_CONTENT,
                rowHeight != null ? rowHeight : meta.getOrientation() != 0 ? RecyclerView.LayoutParams.MATCH_PARENT : RecyclerView.LayoutParams.WRAP_CONTENT));
        return fl;
    }

    private RotatorListAdapter getAdapter(IRecyclerViewImpl impl) {
        return (RotatorListAdapter) impl.getAdapter();
    }

    /**
     * 通知子Adapter数量有变化，同步数据List数量
     */
    private void notifyAdapter(IRecyclerViewImpl impl) {
        List<RotatorChildAdapter> list = getAdapter(impl).list;
        int listSize = list.size();

        notifyChildCountList();
        int childSize = childCountList.size();

        // Trims adapters from the end or appends new ones with consecutive indices, so list
        // position always equals page index.
        if (listSize > childSize) {
            for (int index = listSize - 1; index >= childSize; --index) {
                list.remove(index);
            }
        } else if (listSize < childSize) {
            for (int index = listSize; index < childSize; ++index) {
                RotatorChildAdapter adapter = new RotatorChildAdapter(this, index, impl.getContext());
                list.add(adapter);
            }
        }
    }

    /**
     * 计算每个子Adapter的长度
     */
    private void notifyChildCountList() {
        // For example, 14 items with 6 per page give [6, 6, 2], and 12 items give [6, 6]. A size
        // of zero leaves the list empty.
        childCountList.clear();

        int size = getSize();
        if (size <= 0) return;

        int pageSize = pageSize(size);
        if (pageSize <= 0) return;

        int mods = size % maxCountPerPage;
        if (pageSize > 1) {
            for (int i = 0; i < pageSize - 1; ++i) {
                childCountList.add(maxCountPerPage);
            }
        }

        int count = mods == 0 ? maxCountPerPage : mods;
        childCountList.add(count);
    }

    /**
     * While a prompt image is shown, the size is the meta prompt row count. Otherwise it is the
     * item count, plus one for the foot when the list is non-empty.
     */
    private int getSize() {
        int size;
        if (promptImage == null) {
            size = size();
            if (size > 0) {
                if (hasFoot) {
                    size += 1;
                }
            }
        } else {
            size = meta.getPromptRowCount();
        }
        return size;
    }

    private int pageSize() {
        return pageSize(getSize());
    }

    /**
     * Rounds up: 14 items with 6 per page give 2 full pages plus 1, so 3.
     */
    private int pageSize(int size) {
        int pageSize = size / maxCountPerPage;
        if (size % maxCountPerPage != 0) {
            pageSize += 1;
        }
        return pageSize;
    }

    private void notifyPageSizeChanged(IRecyclerViewIndicatorImpl impl, int pageSize) {
        impl.notifyPageSizeChanged(pageSize);
    }

    @Override
    public int getComponentType() {
        return 263;
    }
}
