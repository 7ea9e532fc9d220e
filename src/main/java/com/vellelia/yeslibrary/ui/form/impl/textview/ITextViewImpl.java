/*
 * A text-view contract for form components whose method signatures match android.widget.TextView.
 * Because of that, TextViewImpl, ButtonImpl and CountUpImpl satisfy most of it by inheritance and
 * add only the badge and keyboard methods. ButtonOnlyIconImpl, which is an image view, stubs every
 * text member.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface ITextViewImpl extends IComponentImpl {
    /**
     * Shows number in the badge; removeBadge hides it.
     */
    void addBadge(int number);

    void removeBadge();

    /**
     * ButtonImpl, ButtonOnlyIconImpl, CountUpImpl and TextViewImpl all implement this as an empty
     * method.
     */
    void disableKeyboard();

    void addTextChangedListener(TextWatcher watcher);//不可用于ButtonOnlyIconImpl

    void removeTextChangedListener(TextWatcher watcher);//不可用于ButtonOnlyIconImpl

    void setTextSize(float size);//不可用于ButtonOnlyIconImpl

    void setTextColor(@ColorInt int color);//不可用于ButtonOnlyIconImpl

    void setTextColor(ColorStateList colors);//不可用于ButtonOnlyIconImpl

    /**
     * ButtonOnlyIconImpl returns null here, as it also does for getText, getPaint and getHint.
     */
    ColorStateList getTextColors();//不可用于ButtonOnlyIconImpl

    void setImeOptions(int imeOptions);//不可用于ButtonOnlyIconImpl

    void setOnEditorActionListener(TextView.OnEditorActionListener l);//不可用于ButtonOnlyIconImpl

    void setEllipsize(TextUtils.TruncateAt where);//不可用于ButtonOnlyIconImpl

    void setSingleLine(boolean singleLine);//不可用于ButtonOnlyIconImpl

    /**
     * On CountUpImpl a changed text starts the rolling animation, and on MarqueeTextViewImpl it
     * remeasures the text width, because both override the two-argument setText that TextView
     * routes this call through.
     */
    void setText(CharSequence text);//不可用于ButtonOnlyIconImpl

    CharSequence getText();//不可用于ButtonOnlyIconImpl

    void setMaxLines(int maxLines);//不可用于ButtonOnlyIconImpl

    void setInputType(int type);//不可用于ButtonOnlyIconImpl

    void setSingleLine();//不可用于ButtonOnlyIconImpl

    TextPaint getPaint();//不可用于ButtonOnlyIconImpl

    void setHint(CharSequence hint);//不可用于ButtonOnlyIconImpl

    CharSequence getHint();//不可用于ButtonOnlyIconImpl

    void setTypeface(Typeface tf);//不可用于ButtonOnlyIconImpl

    void setFilters(InputFilter[] filters);//不可用于ButtonOnlyIconImpl

    void setSelectAllOnFocus(boolean selectAllOnFocus);//不可用于ButtonOnlyIconImpl

    void setGravity(int gravity);//不可用于ButtonOnlyIconImpl

    /**
     * ButtonOnlyIconImpl ignores this call, while the text-based implementations inherit
     * TextView's behaviour.
     */
    void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom);
}
