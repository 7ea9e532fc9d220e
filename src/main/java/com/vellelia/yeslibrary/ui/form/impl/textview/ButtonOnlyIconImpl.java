/*
 * An image-only button that fulfils the text-view contract, so form code can treat it like
 * ButtonImpl. Badges work the same way as there: a BadgeHelper holds the state and is painted
 * after the image in onDraw. Every text method here is an empty stub and every text getter returns
 * null, so this view never holds text, colour, hint or paint. Callers that reach it through
 * ITextViewImpl must accept null results.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.BadgeHelper;

public class ButtonOnlyIconImpl extends AppCompatImageView implements IButtonImpl, IImageViewImpl {

    private BadgeHelper mBadgeHelper = new BadgeHelper();

    public ButtonOnlyIconImpl(Context context) {
        this(context, null);
    }

    public ButtonOnlyIconImpl(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so no theme style is applied beyond what attrs
        // supplies.
        this(context, attrs, 0);
    }

    public ButtonOnlyIconImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void disableKeyboard() {
    }

    /**
     * Stores the number and marks the badge visible; invalidate schedules onDraw, which is the
     * only place the badge is painted.
     */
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
        // Painted after the image so the badge is not covered; the anchor is one radius in from
        // the right and one radius down, with the scroll offsets passed on.
        mBadgeHelper.drawNumber(canvas, this.getMeasuredWidth() - mBadgeHelper.getRadius(), mBadgeHelper.getRadius(), this.getScrollX(), getScrollY());
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {

    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {

    }

    @Override
    public void setTextSize(float size) {

    }

    @Override
    public void setTextColor(@ColorInt int color) {

    }

    @Override
    public ColorStateList getTextColors() {
        // Returns null instead of a colour list, so code that reads colours from an ITextViewImpl
        // has to check for it.
        return null;
    }

    @Override
    public void setImeOptions(int imeOptions) {

    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {

    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt val) {

    }

    @Override
    public void setSingleLine(boolean val) {

    }

    @Override
    public void setText(CharSequence sequence) {

    }

    @Override
    public CharSequence getText() {
        // Null rather than an empty sequence, so calling toString or length on the result needs a
        // null check first.
        return null;
    }

    @Override
    public void setMaxLines(int val) {

    }

    @Override
    public void setInputType(int type) {

    }

    @Override
    public void setSingleLine() {

    }

    @Override
    public TextPaint getPaint() {
        // There is no text paint here, so measuring code that calls getPaint on this view gets
        // null.
        return null;
    }

    @Override
    public void setHint(CharSequence hint) {

    }

    @Override
    public CharSequence getHint() {
        return null;
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void setFilters(InputFilter[] filters) {

    }

    @Override
    public void setSelectAllOnFocus(boolean selectAllOnFocus) {

    }

    @Override
    public void setGravity(int gravity) {

    }

    /**
     * The upload-failure icon hooks come from IImageViewImpl and do nothing on this view.
     */
    @Override
    public void addUploadFailedIcon() {
    }

    @Override
    public void removeUploadFailedIcon() {
    }

    /**
     * Compound drawables are ignored, because this view has no text to place them around.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
    }

    @Override
    public void setTextColor(ColorStateList colors) {

    }
}
