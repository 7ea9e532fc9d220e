/*
 * Declares the operations an image component exposes: setting and reading its image and scale
 * type, a numbered badge, an animation, and an upload-failed icon that can be shown or hidden.
 */
package com.vellelia.yeslibrary.ui.form.impl.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface IImageViewImpl extends IComponentImpl {

    Drawable getDrawable();

    void setImageResource(@DrawableRes int resId);

    void setImageDrawable(@Nullable Drawable drawable);

    void setImageBitmap(@Nullable Bitmap bm);

    void setScaleType(ImageView.ScaleType scaleType);

    ImageView.ScaleType getScaleType();

    /**
     * Shows a badge with the given number; removeBadge hides it again.
     */
    void addBadge(int number);

    void removeBadge();

    void setAnimation(Animation animation);

    void clearAnimation();

    void addUploadFailedIcon();

    void removeUploadFailedIcon();
}
