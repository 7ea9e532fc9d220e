/*
 * The base text view of this package: it keeps a BadgeHelper, shows or hides the badge through
 * addBadge and removeBadge, and paints it in onDraw after the text; MarqueeTextViewImpl extends
 * it.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.vellelia.yeslibrary.ui.form.internal.BadgeHelper;

public class TextViewImpl extends AppCompatTextView implements ITextViewImpl {

    private BadgeHelper mBadgeHelper = new BadgeHelper();

    public TextViewImpl(Context context) {
        this(context, null);
    }

    public TextViewImpl(Context context, AttributeSet attrs) {
        // Defaults to the platform textViewStyle attribute when inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void addBadge(int number) {
        mBadgeHelper.setNumber(number);
        mBadgeHelper.setShow(true);
        this.invalidate();
    }

    @Override
    public void removeBadge() {
        mBadgeHelper.setShow(false);
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The badge anchor is one radius in from the right edge and one radius down, with the
        // scroll offsets passed to the helper.
        mBadgeHelper.drawNumber(canvas, this.getMeasuredWidth() - mBadgeHelper.getRadius(), mBadgeHelper.getRadius(), this.getScrollX(), getScrollY());
    }

    @Override
    public void disableKeyboard() {
    }

}
