/*
 * Arranges up to five children in a border pattern: a top view, a bottom view, and a middle row of
 * left, centre and right views between them. Each setter swaps the view in its slot and adds it as
 * a child; onMeasure measures the slots in a fixed order, each getting only the space earlier
 * slots left, and onLayout stacks top, middle row and bottom from the padding corner. Only views
 * held in the slot fields are measured and positioned.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BorderLayoutImpl extends ViewGroup implements IBorderLayoutImpl {

	/**
	 * Each slot holds the child now in that position, or null when empty; a GONE view in a slot
	 * takes no space.
	 */
	private @Nullable View mTopView;
	private @Nullable View mBottomView;
	private @Nullable View mLeftView;
	private @Nullable View mRightView;
	private @Nullable View mCenterView;

	public BorderLayoutImpl(Context context) {
		super(context);
	}

	public BorderLayoutImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BorderLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Detaches the previous top view before storing the new one, so the slot owns at most one
	 * child; null just empties it. The other four setters follow the same pattern.
	 */
	@Override
	public void setTopView(@Nullable View view) {
		if (mTopView != null) {
			removeView(mTopView);
		}
		mTopView = view;
		if (view != null) {
			addView(view);
		}
	}

	@Override
	public void setBottomView(@Nullable View view) {
		if (mBottomView != null) {
			removeView(mBottomView);
		}
		mBottomView = view;
		if (view != null) {
			addView(view);
		}
	}

	@Override
	public void setLeftView(@Nullable View view) {
		if (mLeftView != null) {
			removeView(mLeftView);
		}
		mLeftView = view;
		if (view != null) {
			addView(view);
		}
	}

	@Override
	public void setRightView(@Nullable View view) {
		if (mRightView != null) {
			removeView(mRightView);
		}
		mRightView = view;
		if (view != null) {
			addView(view);
		}
	}

	@Override
	public void setCenterView(@Nullable View view) {
		if (mCenterView != null) {
			removeView(mCenterView);
		}
		mCenterView = view;
		if (view != null) {
			addView(view);
		}
	}


	/**
	 * Lets children inflated from XML carry margin attributes, which measureChildView and onLayout
	 * read through a cast.
	 */
	@Override
	public MarginLayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	/**
	 * Used when a child is added without params: wrap content on both axes, zero margins.
	 */
	@Override
	protected MarginLayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Converts foreign params, copying margins when the source has them, so every child ends up
	 * with MarginLayoutParams.
	 */
	@Override
	protected MarginLayoutParams generateLayoutParams(LayoutParams p) {
		if (p instanceof MarginLayoutParams) {
			return new MarginLayoutParams((MarginLayoutParams) p);
		}
		return new MarginLayoutParams(p);
	}

	/**
	 * Rejecting non-margin params makes addView route them through the conversion above, which
	 * keeps the later casts valid.
	 */
	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}

	/**
	 * Measures top, bottom, left, right, then centre, passing consumed height and width as used
	 * space. Example: top 40 px and bottom 30 px tall leave the middle row measured with 70 px
	 * used; a left view 100 px wide leaves the right view 100 px less, and the centre gets what
	 * both sides left.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = 0;
		int maxHeight = 0;
		if (mTopView != null && mTopView.getVisibility() != GONE) {
			int[] result = measureChildView(mTopView, widthMeasureSpec, 0, heightMeasureSpec, 0);
			maxHeight += result[1];
			maxWidth = Math.max(maxWidth, result[0]);
		}
		if (mBottomView != null && mBottomView.getVisibility() != GONE) {
			int[] result = measureChildView(mBottomView, widthMeasureSpec, 0, heightMeasureSpec, maxHeight);
			maxHeight += result[1];
			maxWidth = Math.max(maxWidth, result[0]);
		}
		int h = 0;
		int w = 0;
		if (mLeftView != null && mLeftView.getVisibility() != GONE) {
			int[] result = measureChildView(mLeftView, widthMeasureSpec, 0, heightMeasureSpec, maxHeight);
			w += result[0];
			h = Math.max(h, result[1]);
		}
		if (mRightView != null && mRightView.getVisibility() != GONE) {
			int[] result = measureChildView(mRightView, widthMeasureSpec, w, heightMeasureSpec, maxHeight);
			w += result[0];
			h = Math.max(h, result[1]);
		}
		if (mCenterView != null && mCenterView.getVisibility() != GONE) {
			int[] result = measureChildView(mCenterView, widthMeasureSpec, w, heightMeasureSpec, maxHeight);
			w += result[0];
			h = Math.max(h, result[1]);
		}
		// Content height is top plus bottom plus the tallest middle-row view; content width is the
		// widest of top, bottom and the summed middle row.
		maxHeight += h;
		maxWidth = Math.max(maxWidth, w);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Unless the parent fixed the size, content plus padding is used, capped by the parent's
		// limit under AT_MOST.
		if (widthMode != MeasureSpec.EXACTLY) {
			widthSize = maxWidth + getPaddingLeft() + getPaddingRight();
			if (widthMode == MeasureSpec.AT_MOST) {
				widthSize = Math.min(widthSize, MeasureSpec.getSize(widthMeasureSpec));
			}
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			heightSize = maxHeight + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				heightSize = Math.min(heightSize, MeasureSpec.getSize(heightMeasureSpec));
			}
		}
		// EXACTLY specs make the base implementation record exactly the computed sizes as the
		// measured dimensions.
		super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
	}

	/**
	 * Measures one child against the parent specs minus padding, margins and used space, and
	 * returns its margin box as {width, height}.
	 */
	private int[] measureChildView(@NonNull View childView, int widthMeasureSpec, int widthUsed, int heightMeasureSpec, int heightUsed) {
		measureChildWithMargins(childView, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
		MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
		int width = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
		int height = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
		return new int[]{width, height};
	}

	/**
	 * Places views at their measured sizes without stretching: top at the padding corner, then
	 * left, centre and right side by side beneath it, each starting after the previous one's right
	 * margin. The tallest middle-row margin box advances top, and the bottom view restarts at the
	 * left padding below that row.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		if (mTopView != null && mTopView.getVisibility() != GONE) {
			MarginLayoutParams lp = (MarginLayoutParams) mTopView.getLayoutParams();
			int w = mTopView.getMeasuredWidth();
			int h = mTopView.getMeasuredHeight();
			int cl = lp.leftMargin + left;
			int ct = lp.topMargin + top;
			mTopView.layout(cl, ct, cl + w, ct + h);
			top += h + lp.topMargin + lp.bottomMargin;
		}
		int maxHeight = 0;
		if (mLeftView != null && mLeftView.getVisibility() != GONE) {
			MarginLayoutParams lp = (MarginLayoutParams) mLeftView.getLayoutParams();
			int w = mLeftView.getMeasuredWidth();
			int h = mLeftView.getMeasuredHeight();
			int cl = left + lp.leftMargin;
			int ct = top + lp.topMargin;
			mLeftView.layout(cl, ct, cl + w, ct + h);
			maxHeight = Math.max(maxHeight, h + lp.topMargin + lp.bottomMargin);
			left += w + lp.leftMargin + lp.rightMargin;
		}
		if (mCenterView != null && mCenterView.getVisibility() != GONE) {
			MarginLayoutParams lp = (MarginLayoutParams) mCenterView.getLayoutParams();
			int w = mCenterView.getMeasuredWidth();
			int h = mCenterView.getMeasuredHeight();
			int cl = left + lp.leftMargin;
			int ct = top + lp.topMargin;
			mCenterView.layout(cl, ct, cl + w, ct + h);
			maxHeight = Math.max(maxHeight, h + lp.topMargin + lp.bottomMargin);
			left += w + lp.leftMargin + lp.rightMargin;
		}
		if (mRightView != null && mRightView.getVisibility() != GONE) {
			MarginLayoutParams lp = (MarginLayoutParams) mRightView.getLayoutParams();
			int w = mRightView.getMeasuredWidth();
			int h = mRightView.getMeasuredHeight();
			int cl = left + lp.leftMargin;
			int ct = top + lp.topMargin;
			mRightView.layout(cl, ct, cl + w, ct + h);
			maxHeight = Math.max(maxHeight, h + lp.topMargin + lp.bottomMargin);
		}
		top += maxHeight;
		if (mBottomView != null && mBottomView.getVisibility() != GONE) {
			MarginLayoutParams lp = (MarginLayoutParams) mBottomView.getLayoutParams();
			int w = mBottomView.getMeasuredWidth();
			int h = mBottomView.getMeasuredHeight();
			int cl = getPaddingLeft() + lp.leftMargin;
			int ct = top + lp.topMargin;
			mBottomView.layout(cl, ct, cl + w, ct + h);
		}
	}
}
