/*
 * Freehand drawing view that keeps finished strokes in an off-screen white bitmap and the stroke
 * in progress in a path. Touch events extend the path, and on lift the path is painted into the
 * bitmap and cleared. onDraw paints the bitmap and then the live path over it. Thickness and color
 * live on one shared paint, so a change also restyles the unfinished stroke.
 */
package com.vellelia.yeslibrary.ui.handwriting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.OutputStream;

public class HandwritingView extends View {
    /**
     * Base width used for strokes. The effective width is this value multiplied by thicknessScale.
     */
    private static final float DEFAULT_STROKE_WIDTH = 3f;
    private float thicknessScale=1f;
    private int color = Color.BLACK;
    private final Paint paint = new Paint();
    private final Path path;
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private float curX, curY;

    public HandwritingView(Context context) {
        this(context, null);
    }

    public HandwritingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandwritingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);

        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Builds the cache on first draw if no size change has created it yet.
        if (cacheCanvas == null) {
            reset();
        }

        canvas.drawBitmap(cacheBitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (oldw == 0 && oldh == 0) {
            // view初始化时，宽高均由0变成实际值，按当前尺寸重建空白缓存画布
            reset();
            return;
        }
        int oldWidth = cacheBitmap != null ? cacheBitmap.getWidth() : 0;
        int oldHeight = cacheBitmap != null ? cacheBitmap.getHeight() : 0;
        // The cache only grows. Growing copies the old drawing into the top-left corner of a white
        // bitmap sized to the larger of each old and new dimension. For example, going from
        // 400x300 to a 300x500 view gives 400x500.
        if (oldWidth >= w && oldHeight >= h) {
            return;
        }

        oldWidth = oldWidth >= w ? oldWidth : w;
        oldHeight = oldHeight >= h ? oldHeight : h;
        Bitmap bitmap = Bitmap.createBitmap(oldWidth, oldHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        canvas.drawColor(Color.WHITE);
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }

        cacheBitmap = bitmap;
        cacheCanvas = canvas;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                curX = x;
                curY = y;
                // Each move adds a quadratic curve, using the previous point as the control point
                // and the new point as the end.
                path.moveTo(curX, curY);
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(curX, curY, x, y);
                curX = x;
                curY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Commits the finished stroke to the cache with the current paint, then empties
                // the path for the next stroke.
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        return true;
    }

    public void reset() {
        // Discards every committed stroke by replacing the cache with a white bitmap at the
        // measured size. The live path is left as it is.
        cacheBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawColor(Color.WHITE);

        invalidate();
    }

    /**
     * Writes only committed strokes as PNG, never the live path. A null stream returns without
     * writing or error, and the stream is closed even if compress throws.
     */
    public void save(Uri uri) throws IOException {

        OutputStream stream = getContext().getContentResolver().openOutputStream(uri);
        if (stream == null) {
            return;
        }

        try {
            cacheBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } finally {
            stream.close();
        }
    }

    public float getThicknessScale() {
        return thicknessScale;
    }

    public void setThicknessScale(float thicknessScale) {
        // An unchanged value skips the paint update.
        if (this.thicknessScale != thicknessScale){
            this.thicknessScale = thicknessScale;
            paint.setStrokeWidth(DEFAULT_STROKE_WIDTH*thicknessScale);
        }
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    public void setColor(@ColorInt int color) {
        if (this.color != color){
            this.color = color;
            paint.setColor(color);
        }
    }
}
