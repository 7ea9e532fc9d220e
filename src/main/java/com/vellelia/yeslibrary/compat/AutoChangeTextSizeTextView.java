/*
 * Text view that shrinks its text when it is too wide, passing each text, width and text-size
 * change to a size helper.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 当文字长度过长时,自动缩小文字
 */
public class AutoChangeTextSizeTextView extends AppCompatTextView {

	private AutoChangeTextSizeHelper mAutoChangeTextSizeChangeHelper;

	public AutoChangeTextSizeTextView(Context context) {
		super(context, null);
		mAutoChangeTextSizeChangeHelper = new AutoChangeTextSizeHelper(this);
	}

	public AutoChangeTextSizeTextView(Context context, AttributeSet attrs) {
		// Unlike the checked variant, this constructor supplies the platform textViewStyle as the
		// default style attribute.
		super(context, attrs, android.R.attr.textViewStyle);
		mAutoChangeTextSizeChangeHelper = new AutoChangeTextSizeHelper(this);
	}

	public AutoChangeTextSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mAutoChangeTextSizeChangeHelper = new AutoChangeTextSizeHelper(this);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		// The superclass constructor can set text before the helper field is assigned, so that
		// early call is skipped.
		if (mAutoChangeTextSizeChangeHelper!=null) {
			mAutoChangeTextSizeChangeHelper.onTextChanged(this,text);
		}
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mAutoChangeTextSizeChangeHelper.onSizeChanged(this, w , oldw);
	}

	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		// Called after super so the helper stores the pixel size the view now uses and derives the
		// small size from the sp value.
		mAutoChangeTextSizeChangeHelper.setTextSize(this,size);
	}

}
