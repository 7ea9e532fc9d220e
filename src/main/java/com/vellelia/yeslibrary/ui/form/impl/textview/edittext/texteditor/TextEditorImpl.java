/*
 * Turns the display-only row into an editable field with a clear icon. The icon is visible only
 * while the field is enabled, the input has focus and the text is non-empty. Three paths keep that
 * rule: the focus listener on inputTv, a text watcher and setEnabled. The input itself is inflated
 * from a layout. Focus events reach callers only through the dispatcher installed in init, because
 * setOnFocusChangeListener here stores the listener instead of registering it.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IEditTextImpl;

import java.util.ArrayList;
import java.util.List;

public class TextEditorImpl extends TextEditorOnlyShowImpl implements IEditTextImpl {
    /**
     * Added in init while only inputTv exists, so it sits right after the input; a right icon
     * created later is appended after it.
     */
    private AppCompatImageView clearIv;

    public TextEditorImpl(Context context) {
        super(context);
        init(context);
    }

    public TextEditorImpl(Context context, AttributeSet attrs ) {
        super(context,attrs);
        init(context);
    }

    public TextEditorImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        init(context);
    }

    /**
     * Runs after the superclass constructor, so inputTv already exists, created by the overridden
     * newTextView.
     */
    private void init(Context context) {
        clearIv = new AppCompatImageView(context);
        clearIv.setImageResource( R.drawable.text_editor_clear );
        clearIv.setVisibility(GONE);
        clearIv.setPadding(gap,0,0,0);
        addView(clearIv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Registered on inputTv, not on this layout; it updates the clear icon and then forwards
        // the event to the single listener and to every added listener.
        inputTv.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Example: enabled, gaining focus with text "ab" shows the icon; losing focus or
                // having empty text hides it.
                clearIv.setVisibility( isEnabled() && hasFocus && inputTv.getText().length() != 0? VISIBLE : GONE );

                if ( mFocusChangeListener != null ){
                    mFocusChangeListener.onFocusChange(v, hasFocus);
                }
                if ( mFocusChangeListeners != null ){
                    for ( OnFocusChangeListener l : mFocusChangeListeners ){
                        l.onFocusChange(v, hasFocus);
                    }
                }
            }
        });

        inputTv.addTextChangedListener(new ClearTextWatcher() );

        clearIv.setOnClickListener(new TextEditorClearClickListener(this));
    }

    private class ClearTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Updates only while focused and enabled. For example, setText while unfocused leaves
            // the icon hidden, as the focus handler last set it.
            if (inputTv.isFocused() && isEnabled()) {
                clearIv.setVisibility(s.length() == 0 ? GONE : VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // clearIv is null until init runs, so calls made before that point must skip the icon
        // update.
        if ( clearIv != null ) {
            clearIv.setVisibility( isEnabled() && inputTv.isFocused() && inputTv.getText().length() != 0? VISIBLE : GONE );
        }
    }

    @Override
    public Editable getText(){
        // The cast relies on inputTv holding an Editable; a text view whose text is not Editable
        // would throw ClassCastException here.
        return (Editable) super.getText();
    }

    @Override
    TextView newTextView(Context context) {
        // Inflated without a parent; the superclass init supplies the layout params when it adds
        // the view.
        return (TextView) View.inflate(context,R.layout.component_texteditor,null);
    }

    @Nullable
    private OnFocusChangeListener mFocusChangeListener;
    @Nullable
    private List<OnFocusChangeListener> mFocusChangeListeners;
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Replaces the single slot, and passing null clears it; listeners in the added list are
        // unaffected.
        this.mFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void addOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Null is ignored. Adding the same listener twice means it is called twice per focus
        // change.
        if ( null!=onFocusChangeListener ) {
            if ( null==mFocusChangeListeners )
                mFocusChangeListeners = new ArrayList<>();
            this.mFocusChangeListeners.add(onFocusChangeListener);
        }
    }

    @Override
    public void removeOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        if ( null!=mFocusChangeListeners ) {
            // List.remove drops only the first matching entry, so a listener added twice needs two
            // removals.
            this.mFocusChangeListeners.remove(onFocusChangeListener);
        }
    }

    @Override
    public void setSelection(int start,int stop){
        // Does nothing unless the inflated input is an EditText.
        if ( inputTv instanceof EditText ) {
            ((EditText) inputTv).setSelection(start, stop);
        }
    }

    @Override
    public void setSelection(int index){
        if ( inputTv instanceof EditText ) {
            ((EditText) inputTv).setSelection(index);
        }
    }
}
