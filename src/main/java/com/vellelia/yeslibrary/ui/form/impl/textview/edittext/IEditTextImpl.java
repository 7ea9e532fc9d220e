/*
 * Edit-text contract for form fields: readable editable text, cursor or range selection, and
 * disableKeyboard redeclared from the text-view contract.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.text.Editable;

import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;

public interface IEditTextImpl extends ITextViewImpl {
    Editable getText();

    void setSelection(int start);

    void setSelection(int start, int stop);

    @Override
    void disableKeyboard();
}
