/*
 * Stand-in for me.dkzwm.widget.srl.SmoothRefreshLayout (the one release served is built on AndroidX
 * and lacks OnChildNotYetInEdgeCannotMoveFooterCallBack, which the project calls). A layout around
 * one content view: pulled down at the top of its content it shows the header and, released far
 * enough, starts a refresh; pulled up at the bottom it shows the footer and starts a load-more.
 * The listener hears when each begins and completes; refreshComplete() puts the content back.
 */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.dkzwm.widget.srl.extra.IRefreshView;

public class SmoothRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        /** A refresh (isRefresh) or a load-more (not isRefresh) begins. */
        void onRefreshBegin(boolean isRefresh);

        /** The refresh or load-more that began is complete. */
        void onRefreshComplete(boolean isRefresh);
    }

    public interface OnChildNotYetInEdgeCannotMoveFooterCallBack {
        /** True while content can still scroll towards its end, so the footer cannot be pulled yet. */
        boolean isChildNotYetInEdgeCannotMoveFooter(SmoothRefreshLayout frame, @Nullable View content, @Nullable IRefreshView footer);
    }

    /** A pull moves the content by this share of the finger's way. */
    private static final float RESISTANCE = 0.5f;

    private IRefreshView header;
    private IRefreshView footer;
    private OnRefreshListener listener;
    private OnChildNotYetInEdgeCannotMoveFooterCallBack footerCallBack;
    private boolean disableRefresh;
    private boolean disableLoadMore = true;
    private boolean disableWhenAnotherDirectionMove;

    /** How far the content is moved: positive shows the header, negative the footer. */
    private int offset;
    private boolean refreshing;
    private boolean refreshingIsHeader;

    private final int touchSlop;
    private float downMain, downCross, lastMain;
    private boolean dragging;
    private boolean ignoreGesture;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether the header and footer stand left and right of the content instead of above and below. */
    protected boolean isHorizontal() {
        return false;
    }

    public void setHeaderView(IRefreshView headerView) {
        if (header != null) {
            removeView(header.getView());
        }
        header = headerView;
        addView(headerView.getView());
    }

    public void setFooterView(IRefreshView footerView) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = footerView;
        addView(footerView.getView());
    }

    public <T extends OnRefreshListener> void setOnRefreshListener(T listener) {
        this.listener = listener;
    }

    public void setOnChildNotYetInEdgeCannotMoveFooterCallBack(OnChildNotYetInEdgeCannotMoveFooterCallBack callBack) {
        footerCallBack = callBack;
    }

    public void setDisableRefresh(boolean disable) {
        disableRefresh = disable;
    }

    /** Load-more is off until this is called with false. */
    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    /** A gesture that moves more across than along the pull direction is left to the content. */
    public void setDisableWhenAnotherDirectionMove(boolean disable) {
        disableWhenAnotherDirectionMove = disable;
    }

    /** Whether the content is in its place, no header or footer showing. */
    public boolean isInStartPosition() {
        return offset == 0 && !refreshing;
    }

    /** Shows the header and begins a refresh, unless refresh is off or one is running. */
    public void autoRefresh() {
        if (!disableRefresh && header != null && !refreshing) {
            beginRefresh(true);
        }
    }

    /** Shows the footer and begins a load-more, unless load-more is off or one is running. */
    public void autoLoadMore() {
        if (!disableLoadMore && footer != null && !refreshing) {
            beginRefresh(false);
        }
    }

    /** Ends the refresh or load-more and puts the content back. */
    public void refreshComplete() {
        boolean wasRefreshing = refreshing;
        boolean isHeader = refreshingIsHeader;
        refreshing = false;
        IRefreshView view = isHeader ? header : footer;
        if (wasRefreshing && view != null) {
            view.onStateChanged(IRefreshView.STATE_COMPLETE);
        }
        moveTo(0);
        if (wasRefreshing && listener != null) {
            listener.onRefreshComplete(isHeader);
        }
    }

    private void beginRefresh(boolean isHeader) {
        refreshing = true;
        refreshingIsHeader = isHeader;
        moveTo(isHeader ? size(header) : -size(footer));
        (isHeader ? header : footer).onStateChanged(IRefreshView.STATE_REFRESHING);
        if (listener != null) {
            listener.onRefreshBegin(isHeader);
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        if (offset == 0) {
            if (header != null) {
                header.onStateChanged(IRefreshView.STATE_RESET);
            }
            if (footer != null) {
                footer.onStateChanged(IRefreshView.STATE_RESET);
            }
        }
        requestLayout();
        invalidate();
    }

    /** The height (width when horizontal) of a header or footer. */
    private int size(IRefreshView view) {
        return isHorizontal() ? view.getView().getMeasuredWidth() : view.getView().getMeasuredHeight();
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            boolean edge = child != getContent();
            if (edge && isHorizontal()) {
                measureChild(child, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST), heightMeasureSpec);
            } else if (edge) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int right = r - l - getPaddingRight(), bottom = b - t - getPaddingBottom();
        if (refreshing) {
            // a refresh begun before the header or footer was measured shows it now
            offset = refreshingIsHeader ? size(header) : -size(footer);
        }
        int dx = isHorizontal() ? offset : 0, dy = isHorizontal() ? 0 : offset;
        View content = getContent();
        if (content != null) {
            content.layout(left + dx, top + dy, right + dx, bottom + dy);
        }
        if (header != null) {
            View v = header.getView();
            if (isHorizontal()) {
                v.layout(left + dx - v.getMeasuredWidth(), top, left + dx, bottom);
            } else {
                v.layout(left, top + dy - v.getMeasuredHeight(), right, top + dy);
            }
        }
        if (footer != null) {
            View v = footer.getView();
            if (isHorizontal()) {
                v.layout(right + dx, top, right + dx + v.getMeasuredWidth(), bottom);
            } else {
                v.layout(left, bottom + dy, right, bottom + dy + v.getMeasuredHeight());
            }
        }
    }

    /** Whether the content can still scroll back towards its start (direction -1) or on (1). */
    private boolean canScroll(View content, int direction) {
        return isHorizontal() ? content.canScrollHorizontally(direction) : content.canScrollVertically(direction);
    }

    private boolean canPullHeader() {
        View content = getContent();
        return !disableRefresh && header != null && (content == null || !canScroll(content, -1));
    }

    private boolean canPullFooter() {
        if (disableLoadMore || footer == null) {
            return false;
        }
        View content = getContent();
        if (footerCallBack != null) {
            return !footerCallBack.isChildNotYetInEdgeCannotMoveFooter(this, content, footer);
        }
        return content == null || !canScroll(content, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        float main = isHorizontal() ? ev.getX() : ev.getY();
        float cross = isHorizontal() ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMain = lastMain = main;
                downCross = cross;
                dragging = false;
                ignoreGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || ignoreGesture) {
                    break;
                }
                float d = main - downMain;
                if (Math.abs(d) < touchSlop && Math.abs(cross - downCross) < touchSlop) {
                    break;
                }
                if (disableWhenAnotherDirectionMove && Math.abs(cross - downCross) > Math.abs(d)) {
                    ignoreGesture = true;
                    break;
                }
                if ((d > 0 && canPullHeader()) || (d < 0 && canPullFooter())) {
                    dragging = true;
                    lastMain = main;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        float main = isHorizontal() ? ev.getX() : ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMain = lastMain = main;
                return canPullHeader() || canPullFooter();
            case MotionEvent.ACTION_MOVE: {
                int next = offset + (int) ((main - lastMain) * RESISTANCE);
                lastMain = main;
                if (next > 0 && !canPullHeader() || next < 0 && !canPullFooter()) {
                    next = 0;
                }
                offset = next;
                if (offset > 0) {
                    header.onStateChanged(offset >= size(header) ? IRefreshView.STATE_RELEASE_TO_REFRESH : IRefreshView.STATE_PULLING);
                } else if (offset < 0) {
                    footer.onStateChanged(-offset >= size(footer) ? IRefreshView.STATE_RELEASE_TO_REFRESH : IRefreshView.STATE_PULLING);
                }
                requestLayout();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset > 0 && offset >= size(header)) {
                    beginRefresh(true);
                } else if (offset < 0 && -offset >= size(footer)) {
                    beginRefresh(false);
                } else {
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }
}
