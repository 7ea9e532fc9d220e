/*
 * Declares what a validation box adds to the shared edit-text operations: setting the validation
 * bitmap, reaching its image, refresh and input views, and setting an optional right-hand icon.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;

public interface IValidateBoxImpl extends IEditTextImpl {
    void setValidateImage(Bitmap bitmap);

    AppCompatImageView getValidateImageView();

    AppCompatImageView getValidateRefresh();

    AppCompatEditText getInput();

    void setRightIcon(@Nullable Drawable drawable);
}
