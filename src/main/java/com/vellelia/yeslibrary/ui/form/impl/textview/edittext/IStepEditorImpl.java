/*
 * Edit-text contract for a step editor. It exposes the input field and the left and right text
 * views, and takes a click listener whose callback receives the clicked view, an action string and
 * a boolean mode.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

public interface IStepEditorImpl extends IEditTextImpl {
    void setOnStepEditorClickListener(OnStepEditorClickListener clickListener);

    AppCompatEditText getInputEditText();

    AppCompatTextView getLeftTextView();

    AppCompatTextView getRightTextView();

    interface OnStepEditorClickListener {
        void onClick(View view, String action, boolean mode);
    }
}
