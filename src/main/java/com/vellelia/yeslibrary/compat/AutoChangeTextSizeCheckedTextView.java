/*
 * Checked text view that shrinks its text when it is too wide, forwarding text, width and
 * text-size changes to a size helper.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

/**
 * 当文字长度过长时,自动缩小文字
 */
public class AutoChangeTextSizeCheckedTextView extends AppCompatCheckedTextView {

    private AutoChangeTextSizeHelper mAutoChangeTextSizeChangeHelper;

    public AutoChangeTextSizeCheckedTextView(Context context) {
        super(context);
        // The helper is created after super in every constructor, so it captures the text size
        // already resolved from attributes and style.
        mAutoChangeTextSizeChangeHelper = new AutoChangeTextSizeHelper(this);
    }

    public AutoChangeTextSizeCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAutoChangeTextSizeChangeHelper = new AutoChangeTextSizeHelper(this);
    }

    public AutoChangeTextSizeCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAutoChangeTextSizeChangeHelper = new AutoChangeTextSizeHelper(this);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // The superclass constructor can set text before the helper field is assigned, so this
        // guard skips that early call.
        if (mAutoChangeTextSizeChangeHelper != null) {
            mAutoChangeTextSizeChangeHelper.onTextChanged(this, text);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mAutoChangeTextSizeChangeHelper.onSizeChanged(this, w, oldw);

    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // super runs first so the helper can read the newly applied pixel size from the view.
        mAutoChangeTextSizeChangeHelper.setTextSize(this, size);
    }

}
