/*
 * Builds a single-line validation input from an inflated layout: an edit text with a clear button,
 * a validation image with a refresh view, and an optional right icon added to the editor row when
 * it is first needed. The clear button is shown only while the box is enabled, the input has focus
 * and the text is non-empty. A focus listener and a text watcher installed in the constructor keep
 * that visibility current. Because the input's focus-listener slot is taken by this logic, a
 * caller's focus listener is stored and called from inside it. Text, style and selection calls are
 * forwarded straight to the input.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

public class ValidateBoxImpl extends LinearLayout implements IValidateBoxImpl {
    /**
     * Left padding in pixels for the right icon, computed from 2.0 with MetricsUtil.dip2px when
     * the instance is created.
     */
    final int gap = MetricsUtil.dip2px(2.0f);
    private AppCompatImageView validateRefresh;
    private AppCompatImageView validateImage;
    AppCompatEditText input;
    /**
     * Right icon view; null until setRightIcon gets a non-null drawable, and set back to null when
     * the icon is removed.
     */
    private AppCompatImageView checkIV;
    private AppCompatImageView clear;
    /**
     * Caller's focus listener, called after the clear button's visibility has been updated.
     */
    private View.OnFocusChangeListener mFocusChangeListener;
    private LinearLayoutCompat llc_editor;

    public ValidateBoxImpl(Context context) {
        this(context, null);
    }

    public ValidateBoxImpl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with null attributes and a zero style, so inflation and
     * listener wiring happen once for every construction path.
     */
    public ValidateBoxImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.component_validate_box, this);
        input = (AppCompatEditText) findViewById(R.id.input);
        input.setSingleLine();
        validateImage = (AppCompatImageView) findViewById(R.id.validate_image);
        validateRefresh = (AppCompatImageView) findViewById(R.id.validate_refresh);
        llc_editor = (LinearLayoutCompat) findViewById(R.id.llc_editor);
        clear = (AppCompatImageView) findViewById(R.id.clear);
        // Hidden at start because the input begins empty and without focus.
        clear.setVisibility(GONE);
        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Example: the input gains focus with "abc" while enabled, so the button becomes
                // VISIBLE; it loses focus, so the button becomes GONE, whatever the text is.
                clear.setVisibility(isEnabled() && hasFocus && input.getText().length() != 0 ? VISIBLE : GONE);
                if (mFocusChangeListener != null) {
                    mFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
        // Keeps the button in sync while the user types, since the focus listener only runs when
        // focus changes.
        input.addTextChangedListener(new ClearTextWatcher());
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setText, so ClearTextWatcher sees length 0 and hides the
                // button, and any caller watchers are notified of the change.
                input.setText("");
            }
        });
    }

    @Override
    public Editable getText() {
        return input.getText();
    }

    @Override
    public void disableKeyboard() {
        ViewAttrsUtils.hideSystemInput(input);
    }

    @Override
    public void setText(CharSequence text) {
        // Watchers are not detached here, so caller watchers and ClearTextWatcher both see
        // programmatic text changes.
        input.setText(text);
    }

    @Override
    public void setHint(CharSequence hint) {
        input.setHint(hint);
    }

    @Override
    public void addBadge(int number) {
    	//do nothing
    }

    @Override
    public void removeBadge() {
    	//do nothing
    }

    @Override
    public CharSequence getHint() {
        return input.getHint();
    }

    @Override
    public void setTextColor(int color) {
        input.setTextColor(color);
    }

    @Override
    public ColorStateList getTextColors() {
        return input.getTextColors();
    }

    @Override
    public void setTextColor(ColorStateList color) {
        input.setTextColor(color);
    }

    @Override
    public TextPaint getPaint() {
        return input.getPaint();
    }

    @Override
    public void setTextSize(float size) {
        input.setTextSize(size);
    }

    @Override
    public void setTypeface(Typeface tf) {
        input.setTypeface(tf);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        input.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        input.setSingleLine(singleLine);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        input.setEllipsize(where);
    }

    @Override
    public void setSingleLine() {
        input.setSingleLine();
    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        input.setOnEditorActionListener(l);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Goes straight to the input with no tracking; removal must use the same watcher instance.
        input.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        input.removeTextChangedListener(watcher);
    }

    @Override
    public void setImeOptions(int imeOptions) {
        input.setImeOptions(imeOptions);
    }

    @Override
    public void setSelectAllOnFocus(boolean b) {
        input.setSelectAllOnFocus(b);
    }

    @Override
    public void setInputType(int type) {
        input.setInputType(type);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        input.setFilters(filters);
    }

    @Override
    public void setValidateImage(Bitmap bitmap) {
        validateImage.setImageBitmap(bitmap);
    }

    @Override
    public AppCompatImageView getValidateImageView() {
        return validateImage;
    }

    @Override
    public AppCompatImageView getValidateRefresh() {
        return validateRefresh;
    }

    @Override
    public AppCompatEditText getInput() {
        return input;
    }

    @Override
    public void setRightIcon(@Nullable Drawable drawable) {
        // A null drawable removes the icon view from the row and drops the reference, so a later
        // non-null call builds a new view.
        if (drawable == null) {
            if (checkIV != null) {
                llc_editor.removeView(checkIV);
                checkIV = null;
            }
        } else {
            // A non-null drawable reuses the existing view. For example, setting A and then B
            // shows B in the same view; setting null and then C creates a new view at the end of
            // the row.
            ensureRightIcon();
            checkIV.setImageDrawable(drawable);
        }
    }

    /**
     * Creates the icon at most once and appends it after every child already in llc_editor, so it
     * sits at the end of the row. It copies the current enabled state so that it matches the other
     * children.
     */
    private void ensureRightIcon() {
        if (checkIV == null) {
            checkIV = new AppCompatImageView(getContext());
            checkIV.setPadding(gap, 0, 0, 0);
            checkIV.setEnabled(isEnabled());
            // Width wraps the drawable and height fills the row.
            llc_editor.addView(checkIV, llc_editor.getChildCount(), new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        mFocusChangeListener = listener;
    }

    @Override
    public void setGravity(int gravity) {
        // Only the input takes the gravity; the container's own gravity is left unchanged.
        // The LinearLayout constructor may call this before the input exists.
        if (input != null) {
            input.setGravity(gravity);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Pushes the state to every child, including the right icon when it exists; a right icon
        // created later takes the state in ensureRightIcon.
        super.setEnabled(enabled);
        input.setEnabled(enabled);
        validateRefresh.setEnabled(enabled);
        validateImage.setEnabled(enabled);
        clear.setEnabled(enabled);
        if (checkIV != null) {
            checkIV.setEnabled(enabled);
        }
    }

    @Override
    public void setSelection(int start, int stop) {
        input.setSelection(start, stop);
    }

    @Override
    public void setSelection(int index) {
        input.setSelection(index);
    }

    @Override
    public void setMaxLines(int maxLines) {
        input.setMaxLines(maxLines);
    }

    /**
     * Updates the clear button's visibility on each text change while the input has focus and the
     * box is enabled; otherwise the visibility is left unchanged.
     */
    private class ClearTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (input.isFocused() && ValidateBoxImpl.this.isEnabled()) {
                // Example: typing the first character makes the length 1 and shows the button;
                // deleting it makes the length 0 and hides the button again.
                clear.setVisibility(s.length() == 0 ? GONE : VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
