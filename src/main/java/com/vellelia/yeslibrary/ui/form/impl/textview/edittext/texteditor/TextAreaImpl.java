package com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;

/**
 * Multi-line text editor: the input wraps its text onto further lines instead of scrolling
 * sideways, and the text starts at the top left of the field.
 */
public class TextAreaImpl extends TextEditorImpl {

    public TextAreaImpl(Context context) {
        super(context);
        inputTv.setSingleLine(false);
        inputTv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputTv.setHorizontallyScrolling(false);
        inputTv.setGravity(Gravity.TOP | Gravity.START);
    }
}
