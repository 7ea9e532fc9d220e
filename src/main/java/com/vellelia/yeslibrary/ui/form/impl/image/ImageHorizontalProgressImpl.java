/*
 * Overlays a horizontal progress bar and an exclamation icon from an inflated layout on the
 * wrapped image view, sizing the bar by the view's width. init adds the image before the overlay,
 * so the overlay draws above it. Unlike the circular variant, init leaves the starting visibility
 * of the bar and icon to the layout. showProgress and hideProgress toggle the overlay as a whole.
 * addUploadFailedIcon replaces the bar with the icon until the next showProgress below max.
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
import android.widget.ProgressBar;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.ui.form.impl.photoview.PhotoView;

public class ImageHorizontalProgressImpl extends ImageViewImpl implements IImageViewProgressImpl {

    /**
     * Both fields are assigned in init during the superclass constructor; an initializer here
     * would null them again once that constructor returns.
     */
    private FrameLayout frameLayout;
    private ProgressBar progressBar;

    public ImageHorizontalProgressImpl(Context context, boolean isPhotoView) {
        super(context, isPhotoView);
    }

    public ImageHorizontalProgressImpl(@NonNull Context context) {
        this(context, null);
    }

    public ImageHorizontalProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageHorizontalProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

        frameLayout = (FrameLayout) inflate(context, R.layout.component_image_horizontal_progress, null);
        progressBar = (ProgressBar) frameLayout.findViewById(R.id.imageView_progress);
        exclamation = (AppCompatImageView) frameLayout.findViewById(R.id.imageView_exclamation);

        addView(frameLayout);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int sizeDpi = MetricsUtil.px2dip(w);
        FrameLayout.LayoutParams layoutParams;
        // Below 60 dp the bar spans the width at dip2px(2) high, with 8 dp side margins. The other
        // bands halve their constants by integer division before converting. So 60 to 129 gives
        // dip2px(40) by dip2px(2), 130 to 299 gives dip2px(80) by dip2px(6), and 300 or more gives
        // dip2px(200) by dip2px(9).
        if (sizeDpi < 60) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MetricsUtil.dip2px(2.0F));
            layoutParams.setMargins(MetricsUtil.dip2px(8.0F), 0, MetricsUtil.dip2px(8.0F), 0);
        } else if (60 <= sizeDpi && sizeDpi < 130) {
            layoutParams = new FrameLayout.LayoutParams(MetricsUtil.dip2px(80 / 2), MetricsUtil.dip2px(4 / 2));
        } else if (130 <= sizeDpi && sizeDpi < 300) {
            layoutParams = new FrameLayout.LayoutParams(MetricsUtil.dip2px(160 / 2), MetricsUtil.dip2px(12 / 2));
        } else if (300 <= sizeDpi) {
            layoutParams = new FrameLayout.LayoutParams(MetricsUtil.dip2px(400 / 2), MetricsUtil.dip2px(18 / 2));
        } else {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
    }

    @Override
    public void showProgress(long progress, long max) {
        // Shows the bar only while progress is below max: 30 of 60 shows it half full, and 60 of
        // 60 hides the overlay. The casts narrow both values to int.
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
        // The icon takes the bar's place inside the still-visible overlay; removeUploadFailedIcon,
        // inherited, hides only the icon.
        frameLayout.setVisibility(VISIBLE);
        exclamation.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }
}
