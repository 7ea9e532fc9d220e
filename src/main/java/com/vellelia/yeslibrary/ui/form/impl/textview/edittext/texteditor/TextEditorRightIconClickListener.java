/*
 * Toggles whether the input text is readable: each click flips textVisible, swaps the right icon
 * image between the visible and invisible drawables, and switches the transformation between
 * single-line display and password masking.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor;

import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.compat.PasswordTransformationMethodCompat;

// Fast repeated clicks are filtered by SingleClickAspect.
class TextEditorRightIconClickListener implements android.view.View.OnClickListener {

    final TextEditorOnlyShowImpl editor;
    TextEditorRightIconClickListener(TextEditorOnlyShowImpl editor) {this.editor = editor;}
    @Override
    public void onClick(View v) {
        editor.textVisible = !editor.textVisible;
        editor.rightIconIv.setImageResource( editor.textVisible? R.drawable.text_editor_visible : R.drawable.text_editor_invisible );
        editor.inputTv.setTransformationMethod( editor.textVisible? SingleLineTransformationMethod.getInstance() : PasswordTransformationMethodCompat.getInstance() );
        // Puts the cursor at the end of the text after the transformation changes, so typing
        // continues after it.
        if ( editor.inputTv instanceof EditText ){
            ((EditText) editor.inputTv).setSelection(editor.inputTv.length());
        }
    }
}
