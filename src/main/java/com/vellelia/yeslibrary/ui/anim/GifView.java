/*
 * Draws an android.graphics.Movie scaled into the view and plays it once, timed from the uptime
 * clock. setMovie stores the movie and its duration, and onMeasure sizes the view and keeps the
 * horizontal and vertical scale factors. While startMovie(true) is in effect, onDraw takes the
 * elapsed time, draws that frame and asks for the next draw through invalidateView. The visibility
 * and screen callbacks keep mVisible current, and invalidateView keeps the redraw loop going only
 * while the view is visible and the elapsed time is below the duration. Without a movie, or before
 * starting, the view draws as a plain image view.
 */
package com.vellelia.yeslibrary.ui.anim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends AppCompatImageView
{
    /**
     * Milliseconds used as the length when the movie reports a duration of 0, so invalidateView
     * still has a positive bound to stop at.
     */
    private static final int DEFAULT_MOVIE_DURATION = 1000;

    /**
     * Milliseconds since mMovieStart; this is the frame time passed to Movie.setTime.
     */
    private int mCurrentAnimationTime = 0;
    private Movie mMovie;
    /**
     * Uptime in milliseconds of the first drawn frame; 0 means not started yet, and
     * updateAnimationTime then replaces it with the current time.
     */
    private long mMovieStart;
    private int mMeasuredMovieWidth;
    private int mMeasuredMovieHeight;
    /**
     * Scale applied to the canvas before drawing; it equals mScaleW unless the scale type is
     * FIT_XY.
     */
    private float mScaleW;
    private float mScaleY;
    private boolean mVisible = true;
    private int dur;
    private ScaleType scaleType;
    /**
     * volatile, so a write from any thread is visible to the next onDraw.
     */
    private volatile boolean isStart = false;

    public GifView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        //以软件的方式实现 硬件加速失效
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public GifView(Context context)
    {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public void setMovie(Movie movie)
    {
        mMovie = movie;
        dur = mMovie.duration();
        if (dur == 0)
        {
            dur = DEFAULT_MOVIE_DURATION;
        }
        // onMeasure takes the scale factors from the movie, so a view already laid out is measured
        // again.
        requestLayout();
    }

    public Movie getMovie()
    {
        return mMovie;
    }

    public void setMovieTime(int time)
    {
        mCurrentAnimationTime = time;
        invalidate();
    }

    /**
     * Resetting mMovieStart to 0 makes the next onDraw take the current uptime as the start, so
     * each call replays from the first frame; passing false makes onDraw fall back to plain image
     * drawing.
     */
    public void startMovie(boolean isStart)
    {
        this.isStart = isStart;
        mCurrentAnimationTime = 0;
        mMovieStart = 0;
        invalidate();
    }

    /**
     * Fits the movie inside the spec sizes while keeping its aspect ratio, unless the scale type
     * is FIT_XY, which stretches it to fill both. Only the spec sizes are used, not their modes.
     * Example: a 200x100 movie in a 400x400 spec has ratio 2.0 against 1.0, so width limits it,
     * giving scale 2.0 and a measured size of 400x200; a 100x200 movie there scales by 2.0 on
     * height and measures 200x400.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (mMovie != null)
        {
            int movieWidth = mMovie.width();
            int movieHeight = mMovie.height();
            int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
            int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);

            if (scaleType != ScaleType.FIT_XY)
            {
                float movScale = (float) movieWidth / movieHeight;
                float widScale = (float) maximumWidth / maximumHeight;

                if (movScale > widScale)
                {
                    mScaleW = (float) maximumWidth / (float) movieWidth;
                    mScaleY = mScaleW;
                    mMeasuredMovieWidth = maximumWidth;
                    mMeasuredMovieHeight = (int) (movieHeight * mScaleW);
                } else
                {
                    mScaleY = (float) maximumHeight / (float) movieHeight;
                    mScaleW = mScaleY;
                    mMeasuredMovieWidth = (int) (movieWidth * mScaleW);
                    mMeasuredMovieHeight = maximumHeight;
                }
            } else
            {
                mMeasuredMovieWidth = maximumWidth;
                mMeasuredMovieHeight = maximumHeight;
                mScaleW = (float) maximumWidth / (float) movieWidth;
                mScaleY = (float) maximumHeight / (float) movieHeight;
            }
            setMeasuredDimension(mMeasuredMovieWidth, mMeasuredMovieHeight);
        } else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        if (mMovie != null)
        {
            // Refreshes mVisible from the view's own visibility after each layout, so
            // invalidateView works from the current state.
            mVisible = getVisibility() == VISIBLE;
        }
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas)
    {
        // Recompute the time, draw, then request the next frame; repeating this forms the
        // animation loop.
        if (mMovie != null && isStart)
        {
            updateAnimationTime();
            drawMovieFrame(canvas);
            invalidateView();
        } else
        {
            super.onDraw(canvas);
        }
    }

    @SuppressLint("NewApi")
    private void invalidateView()
    {
        // Once the elapsed time reaches dur, no further frame is requested and the movie stays on
        // its last drawn frame. Because the time comes from the uptime clock, time spent hidden
        // still counts toward dur when a visibility change calls this again.
        if (mVisible && mCurrentAnimationTime < dur)
        {
            // postInvalidateOnAnimation, available from API 16, schedules the redraw for the next
            // display frame; older versions redraw through invalidate.
            if (Build.VERSION.SDK_INT >= 16)
            {
                postInvalidateOnAnimation();
            } else
            {
                invalidate();
            }
        }
    }

    private void updateAnimationTime()
    {
        long now = android.os.SystemClock.uptimeMillis();
        if (mMovieStart == 0)
        { // first time
            mMovieStart = now;
        }
        // Example: a start at 5000 with now at 5300 gives 300, so the frame at 300 ms is shown.
        mCurrentAnimationTime = (int) ((now - mMovieStart));
    }

    private void drawMovieFrame(android.graphics.Canvas canvas)
    {
        mMovie.setTime(mCurrentAnimationTime);
        // The scale is applied inside save/restore, so it affects only the movie drawing and not
        // later drawing on the same canvas.
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.scale(mScaleW, mScaleY);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
    }

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState)
    {
        super.onScreenStateChanged(screenState);
        if (mMovie != null)
        {
            mVisible = screenState == SCREEN_STATE_ON;
            invalidateView();
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        if (mMovie != null)
        {
            mVisible = visibility == VISIBLE;
            invalidateView();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        if (mMovie != null)
        {
            mVisible = visibility == VISIBLE;
            invalidateView();
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType)
    {
        super.setScaleType(scaleType);
        // Kept here because onMeasure compares against it to choose FIT_XY stretching.
        this.scaleType = scaleType;
    }
}
