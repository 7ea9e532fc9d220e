/*
 * Builds a compound input from an inflated layout: an edit text between a left and a right text
 * view, where a tap on either side reports the current text and the tapped side to one click
 * listener. Nearly every text, hint, style, selection and listener call is forwarded to the inner
 * edit text, so the container keeps little state of its own. Watchers added through this class are
 * remembered, which lets setText detach them, change the text without notifying them, and reattach
 * them in their original order.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

import java.util.ArrayList;

public class StepEditorImpl extends LinearLayoutCompat implements IStepEditorImpl, View.OnClickListener {

    private AppCompatEditText inputEt;

    private AppCompatTextView leftTv;

    private AppCompatTextView rightTv;

    /**
     * Single listener slot; a later set replaces the earlier one, and null turns click reporting
     * off.
     */
    private OnStepEditorClickListener mStepEditorClickListener;

    /**
     * Watchers registered through addTextChangedListener, kept so setText can silence them; stays
     * null until the first add. Watchers attached straight to getInputEditText() are not in this
     * list and still fire on setText.
     */
    private ArrayList<TextWatcher> mListeners;

    public StepEditorImpl(Context context) {
        super(context);
        init(context);
    }

    public StepEditorImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StepEditorImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Gravity goes to both the container and the edit text. The null check is needed because the
     * LinearLayoutCompat constructor can call setGravity from a gravity attribute before init has
     * found the edit text.
     */
    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        if (inputEt != null) {
            inputEt.setGravity(gravity);
        }
    }

    /**
     * Passes the state to all three children so that a disabled editor also stops the side views
     * from reacting to taps.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        inputEt.setEnabled(enabled);
        leftTv.setEnabled(enabled);
        rightTv.setEnabled(enabled);
    }

    /**
     * Runs from every constructor, after the superclass constructor, so the three views are
     * present before any other public method is used. The layout must contain these ids with these
     * view types, or the casts and later calls fail.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.component_step_editor, this);

        leftTv = (AppCompatTextView) findViewById(R.id.step_editor_left_tv);
        rightTv = (AppCompatTextView) findViewById(R.id.step_editor_right_tv);

        inputEt = (AppCompatEditText) findViewById(R.id.step_editor_input_et);

        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
    }

    /**
     * The text is read at tap time and passed as a String; the boolean is false for the left view
     * and true for the right one. Taps are dropped when no listener is set, and clicks from any
     * other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        if (mStepEditorClickListener != null) {
            int i = v.getId();
            String s = inputEt.getText().toString();
            if (i == R.id.step_editor_left_tv) {
                mStepEditorClickListener.onClick(v, s, false);
            } else if (i == R.id.step_editor_right_tv) {
                mStepEditorClickListener.onClick(v, s, true);
            }
        }
    }

    @Override
    public void setOnStepEditorClickListener(OnStepEditorClickListener listener) {
        mStepEditorClickListener = listener;

    }

    @Override
    public Editable getText() {
        return inputEt.getText();
    }

    @Override
    public void disableKeyboard() {
        ViewAttrsUtils.hideSystemInput(inputEt);
    }

    @Override
    public void setText(CharSequence text) {
        // Detach the registered watchers so that setting text programmatically does not notify them
        if (mListeners != null) {
            // Removal and re-adding follow list order, so watchers A and B added in that order are
            // reattached as A then B and keep their callback order. For example, setText("5") with
            // A and B registered calls neither of them, while the user's next keystroke calls
            // both.
            for (TextWatcher mListener : mListeners) {
                inputEt.removeTextChangedListener(mListener);
            }
        }
        inputEt.setText(text);
        if (mListeners != null) {
            for (TextWatcher mListener : mListeners) {
                inputEt.addTextChangedListener(mListener);
            }
        }
    }

    @Override
    public void setHint(CharSequence hint) {
        inputEt.setHint(hint);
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
    public void setTextColor(ColorStateList color) {
        inputEt.setTextColor(color);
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
    public void setTypeface(Typeface tf) {
        inputEt.setTypeface(tf);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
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
    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        inputEt.setOnEditorActionListener(l);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // The list is created lazily on the first watcher. A watcher added twice is stored twice,
        // and each removal drops one entry from the list.
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(watcher);
        inputEt.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        // The watcher is removed from the edit text even when the list was never created, so a
        // watcher attached directly to the edit text can also be removed here.
        if (mListeners != null) {
            mListeners.remove(watcher);
        }
        inputEt.removeTextChangedListener(watcher);
    }

    @Override
    public void setImeOptions(int imeOptions) {
        inputEt.setImeOptions(imeOptions);
    }

    @Override
    public void setSelectAllOnFocus(boolean b) {
        inputEt.setSelectAllOnFocus(b);
    }

    @Override
    public void setInputType(int type) {
        inputEt.setInputType(type);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        inputEt.setFilters(filters);
    }

    /**
     * Watchers added through this reference bypass mListeners, so setText will not detach them.
     */
    @Override
    public AppCompatEditText getInputEditText() {
        return inputEt;
    }

    @Override
    public AppCompatTextView getLeftTextView() {
        return leftTv;
    }

    @Override
    public AppCompatTextView getRightTextView() {
        return rightTv;
    }

    /**
     * The listener goes on the edit text, so it reports focus changes of the input rather than of
     * the container.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        inputEt.setOnFocusChangeListener(listener);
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
