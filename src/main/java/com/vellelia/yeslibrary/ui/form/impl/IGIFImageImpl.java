/*
 * Adds movie playback and the image view methods that GIFImageImpl inherits to the component
 * contract.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.support.annotation.Nullable;
import android.widget.ImageView;

/**
 * 加载动图接口
 */
public interface IGIFImageImpl extends IComponentImpl {
    /**
     * In GIFImageImpl, a negative count loops until stopped.
     */
    void startGIF(int mRepeatCount);

    void endGIF();

    void setImageBitmap(@Nullable Bitmap bm);

    void setScaleType(ImageView.ScaleType ft);

    void setMovie(Movie movie);

    ImageView.ScaleType getScaleType();

    void setMovieResource(int moiveResId);


}
