/*
 * Overlays a circular progress bar and an exclamation icon, both taken from an inflated layout, on
 * the wrapped image view, and sizes the bar from the view's width. init adds the image first and
 * the overlay second, so the overlay draws above the image. showProgress and hideProgress show or
 * hide the whole overlay. addUploadFailedIcon swaps the bar for the icon, and the next
 * showProgress below max swaps them back.
 */
package com.vellelia.yeslibrary.ui.form.impl.image;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.compat.CircleProgressBar;
import com.vellelia.yeslibrary.ui.form.impl.photoview.PhotoView;

public class ImageCircleProgressImpl extends ImageViewImpl implements IImageViewProgressImpl {

    /**
     * Both fields are assigned in init while the superclass constructor is still running; an
     * initializer here would run afterwards and set them back to null.
     */
    private FrameLayout frameLayout;
    private CircleProgressBar progressBar;

    public ImageCircleProgressImpl(Context context, boolean isPhotoView) {
        super(context, isPhotoView);
    }


    public ImageCircleProgressImpl(@NonNull Context context) {
        this(context, null);
    }

    public ImageCircleProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCircleProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (isPhotoView) {
            imageView = new PhotoView(context, attrs, defStyleAttr);
        } else {
            imageView = new AppCompatImageView(context, attrs, defStyleAttr);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);

        // With a null root, inflate returns the layout's own root, which is cast to FrameLayout
        // and added with this container's default layout params.
        frameLayout = (FrameLayout) inflate(context, R.layout.component_image_circle_progress, null);
        progressBar = (CircleProgressBar) frameLayout.findViewById(R.id.imageView_progress);
        exclamation = (AppCompatImageView) frameLayout.findViewById(R.id.imageView_exclamation);

        addView(frameLayout);
        // Starts with the bar shown and the icon hidden, so the failure state appears only after
        // addUploadFailedIcon.
        exclamation.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Picks the bar size from the width in dp. Below 60 the bar is a square the full measured
        // width, with 8 dp side margins. From 60 to 129 each side is dip2px(40) / 2, from 130 to
        // 299 dip2px(80) / 2, and from 300 up dip2px(200) / 2.
        int sizeDpi = MetricsUtil.px2dip(w);
        FrameLayout.LayoutParams layoutParams;
        if (sizeDpi < 60) {
            layoutParams = new FrameLayout.LayoutParams(getMeasuredWidth(), getMeasuredWidth());
            layoutParams.setMargins(MetricsUtil.dip2px(8.0F), 0, MetricsUtil.dip2px(8.0F), 0);
        } else if (60 <= sizeDpi && sizeDpi < 130) {
            layoutParams = new FrameLayout.LayoutParams(MetricsUtil.dip2px(40.0F) / 2, MetricsUtil.dip2px(40.0F) / 2);
        } else if (130 <= sizeDpi && sizeDpi < 300) {
            layoutParams = new FrameLayout.LayoutParams(MetricsUtil.dip2px(80.0F) / 2, MetricsUtil.dip2px(80.0F) / 2);
        } else if (300 <= sizeDpi) {
            layoutParams = new FrameLayout.LayoutParams(MetricsUtil.dip2px(200.0F) / 2, MetricsUtil.dip2px(200.0F) / 2);
        } else {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
    }

    @Override
    public void showProgress(long progress, long max) {
        // Shows the bar only while progress is below max: 40 of 100 draws it at 40, while 100 of
        // 100 hides the overlay. Both values are narrowed to int by the casts.
        if (progress < max) {
            frameLayout.setVisibility(VISIBLE);
            progressBar.setMax((int) max);
            progressBar.setProgress((int) progress);
            exclamation.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        } else {
            frameLayout.setVisibility(GONE);
        }
    }

    @Override
    public void hideProgress() {
        frameLayout.setVisibility(GONE);
    }

    @Override
    public void addUploadFailedIcon() {
        frameLayout.setVisibility(VISIBLE);
        // Keeps the overlay visible but hides the bar. The inherited removeUploadFailedIcon hides
        // only the icon and leaves the overlay as it is.
        exclamation.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }
}
