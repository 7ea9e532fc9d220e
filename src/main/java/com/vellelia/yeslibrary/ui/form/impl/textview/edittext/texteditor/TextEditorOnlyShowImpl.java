/*
 * Lays out a row of optional left icon, optional embedded label, a weighted input text view and an
 * optional right icon. Most text view calls forward straight to inputTv. The icons and the label
 * are created on demand and removed when cleared. The enabled state is pushed to every child,
 * including children added while disabled. Text watchers are tracked in a list so setText can
 * detach them. This lets programmatic text changes bypass those watchers. The right icon can
 * become a toggle that masks and unmasks the input.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

import java.util.ArrayList;

public class TextEditorOnlyShowImpl extends LinearLayoutCompat implements ITextEditorImpl {

    /**
     * Package-private so the subclass and the click listeners can reach the input directly.
     */
    TextView inputTv;
    private AppCompatTextView embedTextTv;
    private AppCompatImageView leftIconIv;
    AppCompatImageView rightIconIv;
    /**
     * Flipped by TextEditorRightIconClickListener and set to false by
     * setRightIconControlTextVisible.
     */
    boolean textVisible = true;
    /**
     * 3 dp converted to pixels; used as the padding that separates the icons and label from the
     * input.
     */
    final int gap = MetricsUtil.dip2px(3);
    private final int inputVerticalMargin = MetricsUtil.dip2px(5);
    public TextEditorOnlyShowImpl(Context context) {
        super(context);
        init(context);
    }

    public TextEditorOnlyShowImpl(Context context, AttributeSet attrs ) {
        super(context,attrs);
        init(context);
    }

    public TextEditorOnlyShowImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        init(context);
    }

    private void init(Context context) {

        inputTv = newTextView(context);
        // WRAP_CONTENT width with weight 1 lets the input take whatever width the icons and label
        // leave over.
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,1f);
        lp.topMargin = inputVerticalMargin;
        lp.bottomMargin = inputVerticalMargin;
        addView(inputTv ,  lp);

    }

    /**
     * Called from init during construction, before any subclass field initializers run, so
     * overrides such as TextEditorImpl's must not depend on subclass fields.
     */
    TextView newTextView(Context context) {
        return new AppCompatTextView(context);
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        // inputTv is null until init runs, so a gravity set before then reaches only the layout.
        if ( inputTv != null ) {
            inputTv.setGravity(gravity);
        }
    }

    @Override
    public void addBadge(int number) {
    }

    @Override
    public void removeBadge() {
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int count = getChildCount();
        // Each child follows the row's state, including the icons and the label.
        for ( int i=0;i<count;i++ ){
            getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // ViewGroup's other addView overloads route through this one, so every child added while
        // disabled starts disabled.
        if ( !isEnabled() ){
            child.setEnabled( false );
        }
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        boolean ok = super.addViewInLayout(child, index, params, preventRequestLayout);
        // Covers children added during layout, which skip addView.
        if ( ok ){
            if ( !isEnabled() ){
                child.setEnabled( false );
            }
        }
        return ok;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        inputTv.setOnKeyListener( onKeyListener );
    }

    @Override
    public void disableKeyboard() {
        ViewAttrsUtils.hideSystemInput(inputTv);
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        inputTv.setSingleLine(singleLine);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt ellipsis) {
    }

    @Override
    public void setSingleLine() {
        inputTv.setSingleLine();
    }

    @Override
    public void setInputType(int type) {
        inputTv.setInputType(type);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        inputTv.setFilters(filters);
    }

    @Override
    public void setEmbedText(String embedText) {
        // Null or empty text removes the label and drops the reference, so ensureEmbedTextView
        // later builds a fresh one.
        if ( TextUtils.isEmpty(embedText) ){
            if ( embedTextTv!=null ) {
                removeView(embedTextTv);
                embedTextTv = null;
            }
        }else {
            ensureEmbedTextView().setText(embedText);
        }
    }

    @Override
    @Nullable
    public View getRightIconView(){
        return rightIconIv;
    }

    @Override
    public void setLeftIcon( @Nullable Drawable d ){
        // A null drawable removes the left icon entirely, which shifts the label back to index 0.
        if ( d==null ){
            if ( leftIconIv!=null ) {
                removeView( leftIconIv );
                leftIconIv = null;
            }
        }else {
            ensureLeftIcon().setImageDrawable(d);
        }
    }
    @Override
    public void setRightIcon(@Nullable Drawable d){
        if ( d==null ){
            if ( rightIconIv!=null ) {
                removeView(rightIconIv);
                rightIconIv = null;
            }
        }else {
            ensureRightIcon().setImageDrawable(d);
        }
    }
    @Override
    public void setRightIconControlTextVisible(int optionLabel, int inputType){
        // Reuses any existing right icon but overwrites its image with the hidden-state drawable.
        // The passed inputType is what initially masks the text, and each click then swaps
        // transformation methods.
        ensureRightIcon();
        textVisible = false;
        rightIconIv.setImageResource(R.drawable.text_editor_invisible);
        rightIconIv.setPadding(gap,0,gap,0);
        inputTv.setInputType(inputType);
        rightIconIv.setOnClickListener( new TextEditorRightIconClickListener(this) );
    }

    @Override
    public void setText(CharSequence text) {
        // Only watchers added through addTextChangedListener are detached. Watchers attached
        // straight to inputTv, such as TextEditorImpl's ClearTextWatcher, still see this change.
        if ( mListeners!=null )
            for ( TextWatcher w : mListeners ){
                inputTv.removeTextChangedListener(w);
            }
        inputTv.setText(text);
        if ( mListeners!=null )
            for ( TextWatcher w : mListeners ){
                inputTv.addTextChangedListener(w);
            }
    }

    @Override
    public void setHint(CharSequence hintText) {
        inputTv.setHint(hintText);
    }

    @Override
    public CharSequence getHint() {
        return inputTv.getHint();
    }

    @Override
    public CharSequence getText(){
        return inputTv.getText();
    }

    @Override
    public ColorStateList getTextColors() {
        return inputTv.getTextColors();
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        inputTv.setTextColor(color);
    }

    @Override
    public void setTextColor(ColorStateList colors){
        inputTv.setTextColor(colors);
    }

    @Override
    public void setTextSize(float size){
        inputTv.setTextSize(size);
    }

    @Override
    public void setTypeface(Typeface typeface){
        inputTv.setTypeface(typeface);
    }

    @Override
    public TextPaint getPaint(){
        return inputTv.getPaint();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        inputTv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        inputTv.setOnEditorActionListener(l);
    }

    /**
     * Mirrors the watchers registered on inputTv so that setText can detach and reattach them.
     */
    private ArrayList<TextWatcher> mListeners;
    @Override
    public void addTextChangedListener(TextWatcher w) {
        if ( mListeners == null )
            mListeners = new ArrayList<>();
        // Duplicates are kept, matching inputTv's own registration, so a watcher added twice is
        // called twice.
        mListeners.add(w);
        inputTv.addTextChangedListener(w);
    }

    @Override
    public void removeTextChangedListener(TextWatcher w){
        if ( mListeners != null ) {
            // Removes only the first matching entry. inputTv is updated even when the watcher was
            // never tracked.
            int index = mListeners.indexOf(w);
            if ( index>=0 ) {
                mListeners.remove(index);
            }
        }
        inputTv.removeTextChangedListener(w);
    }

    @Override
    public void setImeOptions(int imeOptions) {
        inputTv.setImeOptions( imeOptions );
    }

    @Override
    public void setSelectAllOnFocus(boolean focus){
        inputTv.setSelectAllOnFocus(focus);
    }

    private AppCompatTextView ensureEmbedTextView(){
        if ( embedTextTv == null ) {
            embedTextTv = new AppCompatTextView(getContext());

            embedTextTv.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            embedTextTv.setPadding( 0,0,gap,0 );
            // Keeps the label just before the input: index 0 with no left icon, index 1 after it.
            if ( leftIconIv == null ){
                addView(embedTextTv, 0, lp);
            }else {
                addView(embedTextTv, 1, lp);
            }
        }
        return embedTextTv;
    }

    private AppCompatImageView ensureLeftIcon() {
        if ( leftIconIv == null ) {
            leftIconIv = new AppCompatImageView(getContext());

            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The left icon is always the first child.
            addView(leftIconIv, 0, lp);
            leftIconIv.setPadding( 0,0,gap,0 );
        }
        return leftIconIv;
    }

    private AppCompatImageView ensureRightIcon() {
        if ( rightIconIv == null ) {
            rightIconIv = new AppCompatImageView(getContext());
            rightIconIv.setPadding( gap,0,0,0 );
            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Appended as the last child, so it follows the input and, in TextEditorImpl, the
            // clear icon.
            addView(rightIconIv, getChildCount(), lp);
        }
        return rightIconIv;
    }

    @Override
    public void setEmbedSize(int size){
        // Requires an earlier setEmbedText with non-empty text; otherwise embedTextTv is null.
        embedTextTv.setTextSize(size);
    }
    @Override
    public void setEmbedColor(int color){
        embedTextTv.setTextColor(color);
    }

    @Override
    public TextView getEmbedTextTv() {
        // Returns null while no label is shown.
        return embedTextTv;
    }

    @Override
    public TextView getInputTextTv() {
        return inputTv;
    }

    @Override
    public void setTransformationMethod(TransformationMethod transformationMethod) {
        inputTv.setTransformationMethod(transformationMethod);
    }

    @Override
    public void setMaxLines(int maxLines) {
        inputTv.setMaxLines(maxLines);
    }

    /**
     * No-op in this display-only form; TextEditorImpl keeps the listener list.
     */
    @Override
    public void addOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
    }

    @Override
    public void removeOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
    }
}
