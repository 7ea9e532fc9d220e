/*
 * Empties the owning editor's input when the clear icon is clicked. It writes to inputTv directly
 * rather than through the editor's setText, so registered text watchers still fire and
 * ClearTextWatcher hides the icon.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor;

import android.view.View;

// Fast repeated clicks are filtered by SingleClickAspect.
class TextEditorClearClickListener implements View.OnClickListener {

    final TextEditorImpl editor;
    TextEditorClearClickListener(TextEditorImpl editor) {this.editor = editor;}
    @Override
    public void onClick(View v) {
        editor.inputTv.setText("");
    }
}
