/*
 * Shows one image in a full-screen dialog. onCreate reads a parcelled ImageLoader, the image path
 * and a resource flag from the arguments; onCreateView stacks a spinning loading image over an
 * image view, zoomable PhotoView when opt is set; onViewCreated asks the loader for the original
 * and hides the spinner when the bitmap arrives. Tapping the image dismisses the dialog.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.form.impl.photoview.PhotoView;

public class ImageViewerFragment extends DialogFragment implements View.OnClickListener {

    static final String EXTRA_IMAGE = "bitmap";

    static final String EXTRA_OPT = "opt";

    static final String IMAGE_LOADER = "Image_Loader";

    static final String LOADER_PATH = "LOADER_PATH";

    static final String IS_RESOURCE_IMAGE = "IS_RESOURCE_IMAGE";

    private ImageLoader loader;

    private boolean isResource = false;

    private String path;

    private AppCompatImageView mImageView;

    private AppCompatImageView loading;

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The loader comes back through ImageLoader's Parcelable form, so it carries only its path
        // and form key.
        loader = bundle.getParcelable(IMAGE_LOADER);
        path = bundle.getString(LOADER_PATH);
        // Defaults to false, so no resource bitmap is read unless the caller sets the flag.
        isResource = bundle.getBoolean(IS_RESOURCE_IMAGE,false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Picks PhotoView for zooming when true, a plain image view otherwise.
        boolean opt = getArguments().getBoolean(EXTRA_OPT, false);
        FrameLayout fragmentView = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        loading = new AppCompatImageView(getContext());
        loading.setImageResource(R.drawable.rorate_loading);
        if (opt) {
            mImageView = new PhotoView(inflater.getContext());
        } else {
            mImageView = new AppCompatImageView(inflater.getContext());
        }

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.image_dialog_bg);
        }

        mImageView.setLayoutParams(layoutParams);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);//设置ImageView的缩放
        loading.setLayoutParams(layoutParams);
        loading.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        fragmentView.addView(mImageView);
        // Added last so the spinner draws above the image until it is hidden.
        fragmentView.addView(loading);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires rorate_loading to be an animation-list drawable.
        AnimationDrawable drawable = (AnimationDrawable) loading.getDrawable();
        drawable.start();
        if (isResource){
            // When set, the bitmap from EXTRA_IMAGE shows at once and is replaced when the
            // original loads.
            Bitmap resourceImage = getArguments().getParcelable(EXTRA_IMAGE);//获取资源图片
            mImageView.setImageBitmap(resourceImage);
        }
        mImageView.setOnClickListener(this);

        // With no loader the spinner is hidden at once and only a resource bitmap, if any, stays
        // shown.
        if (loader != null) {
            loader.originalLoad(path, new ImageLoader.OnImageCallBack() {//原图加载
                @Override
                public void onLoadSuccess(Uri path, Bitmap b) {
                    loading.setVisibility(View.GONE);
                    mImageView.setImageBitmap(b);
                }
            });
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImageView.destroyDrawingCache();
        loading.destroyDrawingCache();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog gets this AppCompat theme instead of the DialogFragment default.
        return new Dialog(getActivity(), R.style.Theme_AppCompat_Light_DialogWhenLarge);
    }
}
