/*
 * Declares the editing contract built on the text view interface: a row whose input text view can
 * have a left icon, a right icon and an embedded label. It also covers the right icon that
 * controls whether the input is visible, access to the inner text views, styling for the label,
 * and a focus API that takes several listeners.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;

public interface ITextEditorImpl extends ITextViewImpl {
    public void setRightIconControlTextVisible(int optionLabel, int inputType);
    @Nullable
    public View getRightIconView();
    public void setTransformationMethod(TransformationMethod transformationMethod);
    public void setOnKeyListener(View.OnKeyListener onKeyListener);
    TextView getEmbedTextTv();
    TextView getInputTextTv();

    void setEmbedSize(int size);
    void setEmbedColor(int color);

    public void setRightIcon(@Nullable Drawable d);
    public void setLeftIcon(@Nullable Drawable d);
    public void setEmbedText(String txt);

    void addOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener);

    void removeOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener);
}
