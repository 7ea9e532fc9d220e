/*
 * Text view for countdowns with a rectangular background, centered text and a CountDown reference
 * that subclasses read when drawing. Every constructor ends in the three-argument one, which calls
 * the overridable init.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.countdownview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.vellelia.yeslibrary.R;

public class RectangleCountDownViewImpl extends AppCompatTextView implements ICountDownViewImpl {
	protected CountDown countDown;

	public RectangleCountDownViewImpl(Context context) {
		this(context, null);
	}

	public RectangleCountDownViewImpl(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public RectangleCountDownViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Runs inside the constructor, so an override executes before the subclass's constructor body
	 * and field initializers.
	 */
	protected void init() {
		setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.countdownview_rectangle_bg));
		setGravity(Gravity.CENTER);
	}

	@Override
	public void setCountDown(CountDown countDown) {
		this.countDown = countDown;
	}

	@Override
	public void addBadge(int badge) {

	}

	@Override
	public void disableKeyboard() {

	}

	@Override
	public void removeBadge() {

	}
}
