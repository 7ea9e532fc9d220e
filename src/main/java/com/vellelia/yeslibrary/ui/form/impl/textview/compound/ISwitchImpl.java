/*
 * Adds switch styling to the compound-button contract with parallel setters for the thumb and the
 * track. Each part can take a resource id, a drawable, a tint list and a tint mode, and the tint
 * list and tint mode accept null.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.compound;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

public interface ISwitchImpl extends ICompoundButtonImpl {
    void setThumbResource(int resId);

    void setThumbDrawable(Drawable thumb);

    void setThumbTintList(@Nullable ColorStateList tint);

    void setThumbTintMode(@Nullable PorterDuff.Mode tintMode);

    void setTrackResource(int resId);

    void setTrackDrawable(Drawable track);

    void setTrackTintList(@Nullable ColorStateList tint);

    void setTrackTintMode(@Nullable PorterDuff.Mode tintMode);
}
