/*
 * Overlays a white percentage label and an exclamation icon from an inflated layout on the wrapped
 * image view. init adds the image first, so the overlay draws above it. showProgress rewrites the
 * label text and hideProgress hides the overlay. addUploadFailedIcon replaces the label with the
 * icon. No resizing is done here, so the label's size comes from the layout.
 */
package com.vellelia.yeslibrary.ui.form.impl.image;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.form.impl.photoview.PhotoView;

public class ImagePercentProgressImpl extends ImageViewImpl implements IImageViewProgressImpl {

    private FrameLayout frameLayout;
    /**
     * Holds the text view that displays the percentage.
     */
    private AppCompatTextView progressBar;

    public ImagePercentProgressImpl(Context context, boolean isPhotoView) {
        super(context, isPhotoView);
    }

    public ImagePercentProgressImpl(@NonNull Context context) {
        this(context, null);
    }

    public ImagePercentProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePercentProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

        frameLayout = (FrameLayout) inflate(context, R.layout.component_image_percent_progress, null);
        progressBar = (AppCompatTextView) frameLayout.findViewById(R.id.imageView_progress);
        exclamation = (AppCompatImageView) frameLayout.findViewById(R.id.imageView_exclamation);
        // White text is set in code, replacing whatever color the layout gives the label.
        progressBar.setTextColor(ContextCompat.getColor(context, R.color.white));
        addView(frameLayout);
    }

    @Override
    public void showProgress(long progress, long max) {
        if (progress < max) {
            frameLayout.setVisibility(VISIBLE);
            // Long integer arithmetic truncates, so progress 2 of max 3 gives 200 / 3 = 66%.
            // Progress at or above max hides the overlay rather than showing 100%.
            progressBar.setText((progress * 100 / max) + "%");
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
        // The icon replaces the label; the next showProgress below max hides the icon and brings
        // the label back.
        frameLayout.setVisibility(VISIBLE);
        exclamation.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }
}
