/*
 * Plays an animated image decoded as an android.graphics.Movie inside an image view, drawing one
 * frame per draw pass until a repeat count runs out. A movie arrives through setMovie or
 * setMovieResource, and startGIF arms playback; if no movie is there yet, the count is stored with
 * the delayed flag so that the next movie setter starts it. onMeasure sizes the view to the
 * movie's aspect ratio and stores the scale that drawMovieFrame applies. onDraw derives the frame
 * time from uptime, draws it, and invalidateView schedules the next pass while the view is visible
 * and loops remain, otherwise clearing isStart so the plain image view drawing takes over.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * GIF加载
 */
public class GIFImageImpl extends AppCompatImageView implements IGIFImageImpl {
    /**
     * Movie length in milliseconds, read when a movie is set; zero sends updateAnimationTime down
     * its single-frame path.
     */
    private int dur;
    private Movie mMovie;
    /**
     * Uptime of the first frame of the current playback; zero means not stamped yet, and startGIF
     * and endGIF reset it to that.
     */
    private long mMovieStart;
    private int mCurrentAnimationTime;
    /**
     * Number of full loops to play; a negative value keeps invalidateView scheduling frames with
     * no limit.
     */
    private int repeatCount = 1;

    /**
     * Set in onMeasure and applied as the canvas scale for every frame; width and height always
     * get the same factor.
     */
    private float mScaleW;
    private float mScaleH;
    private int mMeasuredMovieWidth;
    private int mMeasuredMovieHeight;

    /**
     * Set when startGIF runs before any movie exists; the movie setters consume it and start
     * playback.
     */
    private boolean delayed;
    /**
     * While true, onDraw draws movie frames instead of deferring to the image view.
     */
    private boolean isStart;

    private boolean mVisible = true;

    /**
     * Loops completed since mMovieStart, compared against repeatCount.
     */
    private int mCurrentRepeat = 0;


    public GIFImageImpl(Context context) {
        this(context, null);
    }

    public GIFImageImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GIFImageImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //设置ScaleType
        setScaleType(ScaleType.FIT_START);

        //设置为软件加速，否则图片会不稳定地出现黑屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie != null) {
            int movieWidth = mMovie.width();
            int movieHeight = mMovie.height();
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

            // 优先按照宽度进行缩放
            float scaleW = (float) maxWidth / (float) movieWidth;
            float scaleH = (float) maxHeight / (float) movieHeight;
            // Only the spec sizes are used, not their modes. For example, a 200x100 movie in a
            // 400x400 spec has ratio 2 > 1, so the width scale of 2 wins and the view measures
            // 400x200.
            if ((float) movieWidth / movieHeight > (float) maxWidth / maxHeight) {
                mScaleH = mScaleW = scaleW;
                mMeasuredMovieWidth = maxWidth;
                mMeasuredMovieHeight = (int) (movieHeight * mScaleW);
            } else {
                mScaleH = mScaleW = scaleH;
                mMeasuredMovieWidth = (int) (movieWidth * mScaleW);
                mMeasuredMovieHeight = maxHeight;
            }
            setMeasuredDimension(mMeasuredMovieWidth, mMeasuredMovieHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each movie frame ends by asking for the next redraw, so playback is driven by repeated
        // redraws rather than a timer.
        if (mMovie != null && isStart) {
            updateAnimationTime();
            drawMovieFrame(canvas);
            invalidateView();
        } else {
            super.onDraw(canvas);
        }
    }


    /**
     * 使用系统时间更新
     */
    private void updateAnimationTime() {
        long now = SystemClock.uptimeMillis();
        // The first draw after a reset anchors the timeline, so elapsed time counts from the first
        // frame actually drawn.
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        // Gives the position inside the current loop and the count of finished loops. For example,
        // 2500 ms elapsed with dur 1000 gives time 500 and repeat 2. A zero-length movie counts as
        // played through, so its one frame is drawn once.
        mCurrentAnimationTime = dur > 0 ? (int) (now - mMovieStart) % dur : 0;
        mCurrentRepeat = dur > 0 ? (int) ((now - mMovieStart) / dur) : repeatCount;
    }

    /**
     * 绘制每一帧
     *
     * @param canvas canvas
     */
    private void drawMovieFrame(Canvas canvas) {
        mMovie.setTime(mCurrentAnimationTime);
        // Saving and restoring keeps the movie's scale from affecting any drawing done on the
        // canvas afterwards.
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.scale(mScaleW, mScaleH);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
    }

    /**
     * 是否继续播放
     */
    private void invalidateView() {
        // With repeatCount 1 and dur 1000, frames keep coming until 1000 ms have passed, when
        // mCurrentRepeat reaches 1 and playback stops.
        if (mVisible && (mCurrentRepeat < repeatCount || repeatCount < 0)) {
            //不支持16以下;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        } else {
            // From here onDraw falls back to the image view, so the movie frame is no longer
            // drawn.
            isStart = false;
        }
    }

    @Override
    public void startGIF(int count) {
        // Calls made during playback are ignored, so a different count needs endGIF first.
        if (!isStart) {
            if (mMovie != null) {

                this.repeatCount = count;
                isStart = true;
                mCurrentAnimationTime = 0;
                mMovieStart = 0;
                mCurrentRepeat = 0;
                // Triggers the first onDraw, which starts the frame loop.
                invalidate();
                delayed = false;
            } else {
                this.repeatCount = count;
                // Kept for the movie setters, which call startGIF with it once a movie exists.
                delayed = true;
            }
        }
    }

    @Override
    public void endGIF() {
        // Without a movie this does nothing, so a pending delayed start stays armed.
        if (mMovie != null) {
            isStart = false;
            mCurrentAnimationTime = 0;
            mMovieStart = 0;
            mCurrentRepeat = 0;
            invalidate();
        }
    }


    @Override
    public void setMovieResource(int moiveResId) {
        // The stream is closed in finally even when decoding throws.
        InputStream is = getResources().openRawResource(moiveResId);
        try {
            mMovie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        dur = mMovie.duration();
        // Starts the playback that startGIF deferred, using the count it saved.
        if (delayed) {
            startGIF(repeatCount);
            delayed = false;
        }
    }

    @Override
    public void setMovie(Movie mMovie) {
        this.mMovie = mMovie;
        if (this.mMovie != null) {
            dur = this.mMovie.duration();
        }
        // With a null movie, startGIF sets delayed again, so the deferred start stays armed for
        // the next setter; dur keeps its previous value.
        if (delayed) {
            delayed = false;
            startGIF(repeatCount);
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        if (mMovie != null) {
//不支持16以下
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // On older platforms mVisible keeps its value, but the continue-or-stop check
                // still runs.
                mVisible = screenState == SCREEN_STATE_ON;
            }
            invalidateView();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mMovie != null) {
            // Hiding the view clears isStart through invalidateView; becoming visible again only
            // redraws, so the movie plays again only after another startGIF call.
            mVisible = visibility == View.VISIBLE;

            invalidateView();
        }
    }
}
