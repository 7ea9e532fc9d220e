/*
 * Wraps an AppCompatImageView, or a PhotoView when isPhotoView is set, inside a FrameLayout and
 * forwards image and scale-type calls to it. dispatchDraw paints a badge over all children from
 * the state held in BadgeHelper. An exclamation icon can be shown or hidden above the image.
 * Enabled state is copied to every child, both when it changes and when a child is added.
 * Subclasses replace init to add overlay children and must assign imageView there, because every
 * forwarding method reads it.
 */
package com.vellelia.yeslibrary.ui.form.impl.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.form.impl.photoview.PhotoView;
import com.vellelia.yeslibrary.ui.form.internal.BadgeHelper;

public class ImageViewImpl extends FrameLayout implements IImageViewImpl {

    public AppCompatImageView imageView;
    public BadgeHelper mBadgeHelper;

    /**
     * Only init reads this flag. Only the (Context, boolean) constructor sets it before init runs,
     * so the XML constructors always build a plain AppCompatImageView. The initializer runs before
     * that constructor's body, so it does not undo the assignment.
     */
    public boolean isPhotoView = false;

    public ImageViewImpl(Context context, boolean isPhotoView) {
        super(context, null);
        this.isPhotoView = isPhotoView;
        mBadgeHelper = new BadgeHelper();
        init(context, null, 0);
    }

    /**
     * The upload-failed methods here create it on first use; subclasses assign it from their
     * inflated layout in init.
     */
    public AppCompatImageView exclamation;

    public ImageViewImpl(Context context) {
        this(context, null);
    }

    public ImageViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        // This path calls init before creating mBadgeHelper, so init must not use the badge. attrs
        // reach only the inner image view, not this layout.
        super(context);
        init(context, attrs, defStyleAttr);
        mBadgeHelper = new BadgeHelper();
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (isPhotoView) {
            imageView = new PhotoView(context, attrs, defStyleAttr);
        } else {
            imageView = new AppCompatImageView(context, attrs, defStyleAttr);
        }
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);

        addView(imageView);
    }

    @Override
    public Drawable getDrawable() {
        return imageView.getDrawable();
    }

    @Override
    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(@Nullable Bitmap bm) {
        imageView.setImageBitmap(bm);
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return imageView.getScaleType();
    }

    @Override
    public void addBadge(int number) {
        // Sets the number and the show flag, then invalidate makes dispatchDraw repaint with the
        // badge.
        mBadgeHelper.setNumber(number);
        mBadgeHelper.setShow(true);
        invalidate();
    }

    @Override
    public void removeBadge() {
        mBadgeHelper.setShow(false);
        invalidate();
    }

    @Override
    public void addUploadFailedIcon() {
        // Both icon methods create the centered icon on first use, so exclamation is non-null
        // after either call.
        if (exclamation == null) {
            exclamation = new AppCompatImageView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            exclamation.setLayoutParams(layoutParams);
            exclamation.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            exclamation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.exclamation));
            addView(exclamation);
        }
        exclamation.setVisibility(VISIBLE);
    }

    @Override
    public void removeUploadFailedIcon() {
        if (exclamation == null) {
            exclamation = new AppCompatImageView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            exclamation.setLayoutParams(layoutParams);
            exclamation.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            exclamation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.exclamation));
            addView(exclamation);
        }
        exclamation.setVisibility(GONE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw, so the badge sits above the image and any overlay. The
        // position passed is the measured width minus the radius, and the radius: width 200 and
        // radius 10 give (190, 10), near the top-right corner.
        mBadgeHelper.drawNumber(canvas, getMeasuredWidth() - mBadgeHelper.getRadius(), mBadgeHelper.getRadius(),
                getScrollX(), getScrollY());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Copies the state to every current child, so the image and any overlay follow this
        // layout.
        int childCount = getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View child = this.getChildAt(index);
            child.setEnabled(enabled);
        }
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        super.addView(view, index, params);
        // Children added while this layout is disabled are disabled too; while it is enabled, a
        // child keeps its own state.
        if (isEnabled() == false) {
            view.setEnabled(false);
        }
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        // Covers children added through addViewInLayout, which skips addView; only a successful
        // add is changed.
        boolean isAdd = super.addViewInLayout(child, index, params, preventRequestLayout);
        if (isAdd) {
            if (!isEnabled()) {
                child.setEnabled(false);
            }
        }
        return isAdd;
    }

}
