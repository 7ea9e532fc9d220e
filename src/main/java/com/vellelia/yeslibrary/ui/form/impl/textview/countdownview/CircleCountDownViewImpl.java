/*
 * Draws a countdown as a ring around the text of the rectangle countdown view. The ring's arc
 * shrinks as the attached CountDown's current time falls toward zero. onLayout fits the ring's
 * bounds to the view, and each onDraw redraws the arc from the current and maximum time.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;

public class CircleCountDownViewImpl extends RectangleCountDownViewImpl implements ICountDownViewImpl {
	private int mRingColor;
	private Paint mPaint;     // 画笔
	private float mRingWidth; // 圆环宽度
	private RectF mRectF;

	/**
	 * This path reaches the superclass through its two-argument constructor, which applies
	 * textViewStyle. The two-argument constructor here passes a default style of 0 instead.
	 */
	public CircleCountDownViewImpl(Context context) {
		super(context, null);
	}

	public CircleCountDownViewImpl(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleCountDownViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The superclass constructor runs this before this class's constructor body. These fields have
	 * no initializers, so they keep the values set here. It does not call super.init, so the
	 * rectangle background is never applied.
	 */
	@Override
	protected void init() {
		mRingColor = getContext().getResources().getColor(R.color.count_down_circle__color);
		mRingWidth = MetricsUtil.dip2px(2.0F);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setAntiAlias(true);
		mRectF = new RectF();
		setWillNotDraw(false);
		setGravity(Gravity.CENTER);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		int paddingL = getPaddingLeft();
		int paddingR = getPaddingRight();
		int paddingB = getPaddingBottom();
		int paddingT = getPaddingTop();
		// Insets the rect by half the ring width plus padding, so the stroke, which is centered on
		// the rect edge, stays inside the view. For example, a 100 px square with a 6 px ring and
		// no padding gives a rect from 3 to 97.
		mRectF.set(
				mRingWidth / 2 + paddingL,
				mRingWidth / 2 + paddingT,
				w - mRingWidth / 2 - paddingR,
				h - mRingWidth / 2 - paddingB
		);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		mPaint.setColor(mRingColor);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mRingWidth);
		// Requires setCountDown to have been called with non-null current and maximum times,
		// because both are unboxed here.
		float sweep = countDown.getCurrentTime() / ((float) countDown.getMaxTime());
		// The arc starts at 12 o'clock, and the negative sweep runs counterclockwise. With 30 of
		// 60 seconds left, sweep is 0.5, so the arc covers -180 degrees, a half ring.
		canvas.drawArc(mRectF, -90, -sweep * 360, false, mPaint);
	}

}
