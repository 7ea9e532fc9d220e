/*
 * Combines an edit text, a lookup icon and a clear icon, inflated from a layout, into one form
 * field and forwards text-view calls to the inner edit text. The editable flag decides whether the
 * user types into the field or the whole widget acts as a button for the lookup listener.
 * Clear-icon visibility follows the inner field's focus and text changes. Caller text watchers are
 * tracked so setText can replace the text without notifying them.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

import java.util.ArrayList;

public class DictImpl extends LinearLayoutCompat implements IDictImpl, View.OnFocusChangeListener {

    /**
     * Package-private so ClearClickListener can clear it. It is assigned in init, so it stays null
     * until the superclass constructor has returned.
     */
    EditText inputEt;

    private ImageView lookupIv;
    private ImageView clearIv;
    /**
     * When false, touches are intercepted, the input is disabled and the lookup listener moves to
     * the whole widget.
     */
    private boolean editable = true;

    /**
     * Set through the overridden setOnFocusChangeListener and fed from the inner field's focus
     * changes, so callers hear about inputEt's focus, not the layout's.
     */
    private View.OnFocusChangeListener mFocusChangeListener;
    /**
     * Kept so setEditable can move it between the icon and the layout.
     */
    private View.OnClickListener lookupClickListener;

    /**
     * Read by ClearClickListener after the text is cleared; null means no callback.
     */
    @Nullable
    View.OnClickListener onClearClickListener;

    public DictImpl(Context context) {
        super(context);
        init(context);
    }

    public DictImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DictImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this layout, so R.layout.component_dict must contain the three ids looked
        // up below.
        LayoutInflater.from(context).inflate(R.layout.component_dict, this);
        inputEt = (EditText) findViewById(R.id.dict_input_et);
        lookupIv = (ImageView) findViewById(R.id.dict_lookup_iv);
        clearIv = (ImageView) findViewById(R.id.dict_clear_iv);
        inputEt.setOnFocusChangeListener(this);
        // This watcher is not added to mListeners, so setText never detaches it. Typing "a" shows
        // the clear icon and deleting back to empty hides it. Changes made while unfocused leave
        // the icon as it was.
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputEt.isFocused() && isEnabled() && editable) {
                    //当文本改变时控制清除图标显示，有文本显示，无文本隐藏
                    clearIv.setVisibility(s.length() == 0 ? GONE : VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //监听清除图标点击事件, 点击时清空输入框， 隐藏清除按钮
        clearIv.setOnClickListener(new ClearClickListener(this));
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        // The superclass constructor can call setGravity from XML attributes before init has
        // assigned inputEt.
        if (inputEt != null) {
            inputEt.setGravity(gravity);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The field accepts input only when the widget is both enabled and editable. Enabling a
        // non-editable widget leaves the field disabled but makes the icons clickable.
        inputEt.setEnabled(enabled && editable);
        lookupIv.setEnabled(enabled);
        clearIv.setEnabled(enabled);
    }

    @Override
    public void disableKeyboard() {
        ViewAttrsUtils.hideSystemInput(inputEt);
    }

    @Override
    public Editable getText() {
        return inputEt.getText();
    }

    /**
     * Watchers registered through addTextChangedListener, created lazily; setText uses this list
     * to mute them.
     */
    private ArrayList<TextWatcher> mListeners;

    @Override
    public void setText(CharSequence text) {
        // Detaches the caller watchers so programmatic text is not reported to them, then
        // reattaches them in their original order. The internal clear-icon watcher stays attached
        // throughout.
        if (mListeners != null) {
            for (TextWatcher watcher : mListeners) {
                inputEt.removeTextChangedListener(watcher);
            }
        }
        inputEt.setText(text);
        if (mListeners != null) {
            for (TextWatcher watcher : mListeners) {
                inputEt.addTextChangedListener(watcher);
            }
        }
    }

    @Override
    public void setHint(CharSequence hint) {
        inputEt.setHint(hint);
    }

    @Override
    public CharSequence getHint() {
        return inputEt.getHint();
    }

    @Override
    public ColorStateList getTextColors() {
        return inputEt.getTextColors();
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        inputEt.setTextColor(color);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        inputEt.setTextColor(colors);
    }

    @Override
    public TextPaint getPaint() {
        return inputEt.getPaint();
    }

    @Override
    public void setTextSize(float size) {
        inputEt.setTextSize(size);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        inputEt.setTypeface(typeface);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top,
                                                        @Nullable Drawable right, @Nullable Drawable bottom) {
        inputEt.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        inputEt.setSingleLine(singleLine);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        inputEt.setEllipsize(where);
    }

    @Override
    public void setSingleLine() {
        inputEt.setSingleLine();
    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        inputEt.setOnEditorActionListener(listener);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        // Recording the watcher here is what lets setText detach and restore it.
        mListeners.add(watcher);
        inputEt.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (mListeners != null) {
            // Drops only the first matching entry, so a watcher added twice stays listed once.
            int i = mListeners.indexOf(watcher);
            if (i >= 0) {
                mListeners.remove(i);
            }
        }
        inputEt.removeTextChangedListener(watcher);
    }

    @Override
    public void addBadge(int badge) {

    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // Does not call super, so the layout itself gets no focus listener; onFocusChange forwards
        // the inner field's focus to this one.
        mFocusChangeListener = l;
    }

    @Override
    public void setImeOptions(int imeOptions) {
        inputEt.setImeOptions(imeOptions);
    }

    @Override
    public void setSelectAllOnFocus(boolean selectAllOnFocus) {
        inputEt.setSelectAllOnFocus(selectAllOnFocus);
    }

    @Override
    public void setInputType(int type) {
        inputEt.setInputType(type);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        inputEt.setFilters(filters);
    }

    @Override
    public void removeBadge() {

    }

    @Override
    public void setOnLookupClickListener(@Nullable View.OnClickListener l) {
        this.lookupClickListener = l;
        // When editable, only the lookup icon is clickable. When not editable, the whole widget
        // takes the click, which works because onInterceptTouchEvent keeps touches from the
        // children.
        if (editable) {
            lookupIv.setOnClickListener(l);
        } else {
            setOnClickListener(l);
        }
    }

    @Override
    public void setEditable(boolean editable) {
        // Listeners move only on an actual change. For example, with a listener on the icon,
        // setEditable(false) puts it on the layout and clears it from the icon.
        boolean modify = this.editable != editable;
        this.editable = editable;
        if (lookupClickListener != null && modify) {
            if (editable) {
                setOnClickListener(null);
                lookupIv.setOnClickListener(lookupClickListener);
            } else {
                setOnClickListener(lookupClickListener);
                lookupIv.setOnClickListener(null);
            }
        }
        // A disabled widget keeps the input disabled; a later setEnabled(true) applies the
        // editable flag.
        if (isEnabled()) {
            inputEt.setEnabled(editable);
        }

    }

    @Override
    public void setOnClearClickListener(@Nullable View.OnClickListener l) {
        this.onClearClickListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes the gesture to this layout's onTouchEvent, so the input and icons
        // get no touches while the field is read-only.
        if (!editable) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The clear icon appears only for an enabled, editable, focused field with text; losing
        // focus always hides it.
        clearIv.setVisibility(isEnabled() && editable && hasFocus && inputEt.getText().length() != 0 ? VISIBLE : GONE);
        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void setSelection(int start, int stop) {
        inputEt.setSelection(start, stop);
    }

    @Override
    public void setSelection(int index) {
        inputEt.setSelection(index);
    }

    @Override
    public void setMaxLines(int maxLines) {
        inputEt.setMaxLines(maxLines);
    }
}
