/*
 * A button that can show a numeric badge: addBadge and removeBadge update a BadgeHelper and call
 * invalidate, and onDraw draws the button first and then asks the helper to paint the badge on
 * top.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.form.internal.BadgeHelper;

public class ButtonImpl extends AppCompatButton implements IButtonImpl {

    private BadgeHelper mBadgeHelper = new BadgeHelper();

    public ButtonImpl(Context context) {
        this(context, null);
    }

    public ButtonImpl(Context context, AttributeSet attrs) {
        // Uses the library's buttonStyle attribute as the default style, so a button inflated from
        // XML gets button styling.
        this(context, attrs, R.attr.buttonStyle);
    }

    public ButtonImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void disableKeyboard() {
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
        // Drawing after super keeps the badge above the text; the anchor is one radius in from the
        // right edge and one radius below the top, with the scroll offsets passed along.
        mBadgeHelper.drawNumber(canvas, this.getMeasuredWidth() - mBadgeHelper.getRadius(), mBadgeHelper.getRadius(), this.getScrollX(), getScrollY());
    }
}
