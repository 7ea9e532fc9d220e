/*
 * Draws a notification badge onto a caller-supplied Canvas: a filled circle with centered text, a
 * smaller empty dot, or a widened oval holding "99+". One Paint and one FontMetrics object are
 * reused for every draw, so color, alignment and text size are set again before each draw. Nothing
 * is drawn unless the show flag is set. drawNumber picks the shape from the stored number, while
 * drawText and drawDot always draw one fixed shape. Sizes default to a 10dp radius, 10sp text and
 * a 1dp margin, and the accessors can change them.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

/**
 * 显示一个像标签一样的小圆点，数字或文字
 */

public class BadgeHelper {
    private boolean isShow;// 是否显示

    private final Paint mPaint;// 画笔

    /**
     * Its ascent sets the text baseline in both the circle and the oval path.
     */
    private final Paint.FontMetrics mFontMetrics;

    private int number;// 数字

    private float Radius;// 半径

    private float TextSize;// 数字的大小

    private int TextColor;// 字体颜色

    private int BackColor;// 背景颜色

    /**
     * Moves every shape and its text left and down by this amount; the default is 1dp.
     */
    private float margin;// 边界调整

    public BadgeHelper() {
        mPaint = new Paint();
        isShow = false;
        // The font metrics object is created here and refreshed from the current text size
        // before each draw.
        mFontMetrics = mPaint.getFontMetrics();
        Radius = MetricsUtil.dip2px(10);
        TextSize = MetricsUtil.sp2px(10);
        TextColor = Color.WHITE;
        BackColor = Color.RED;
        margin = MetricsUtil.dip2px(1);
    }

    /**
     * 画数字
     */
    public void drawNumber(Canvas canvas, float x, float y, int xx, int yy) {

        // Moves the canvas origin by (xx, yy) before drawing, so x and y are read relative to the
        // moved origin. Nothing restores it, so the translation stays on the caller's canvas after
        // return.
        canvas.translate(xx, yy);

        // Example: 150 draws an oval with "99+", -1 draws the plain dot, and 0 through 99 draw a
        // circle with the digits, so 7 shows as "7".
        if (number > 99) {
            drawOval(canvas, x, y, "99+", Radius);
        } else if (number < 0) {
            drawDot(canvas, x, y);
        } else {
            drawCircle(canvas, x, y, String.valueOf(number), Radius);
        }
    }

    /**
     * 画文字
     */
    public void drawText(Canvas canvas, float x, float y, String text) {
        drawCircle(canvas, x, y, text, Radius);
    }

    /**
     * 画小圆点
     */
    public void drawDot(Canvas canvas, float x, float y) {
        // A 4dp circle with empty text; because it goes through drawCircle, it is still hidden
        // while the show flag is off.
        drawCircle(canvas, x, y, "", MetricsUtil.dip2px(4));
    }

    /**
     * 画真正的 小标签 ，画标签背景 和 文字
     */
    private void drawCircle(Canvas canvas, float x, float y, String text, float radius) {
        if (isShow) {
            mPaint.setColor(BackColor);
            canvas.drawCircle(x - margin, y + margin, radius, mPaint);
            mPaint.setColor(TextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TextSize);
            mPaint.getFontMetrics(mFontMetrics);
            // Ascent is negative, so subtracting half of it pushes the baseline down and roughly
            // centers the glyphs in the circle: with an ascent of -20, the baseline sits at y +
            // margin + 10.
            canvas.drawText(text, x - margin, y + margin - mFontMetrics.ascent / 2, mPaint);
        }
    }

    /**
     * 画大于99+的椭圆的背景 和 文字
     */
    private void drawOval(Canvas canvas, float x, float y, String text, float radius) {
        if (isShow) {
            mPaint.setColor(BackColor);
            // Widens the shape by 1dp on each side. If the radius is 30 px and 1dp is 3 px, the
            // oval is 66 px wide and 60 px tall, centered at (x - margin, y + margin).
            canvas.drawOval(new RectF(
                    x - (MetricsUtil.dip2px(1) + radius) - margin,
                    y - radius + margin,
                    x + (MetricsUtil.dip2px(1) + radius) - margin,
                    y + radius + margin), mPaint);
            mPaint.setColor(TextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TextSize);
            mPaint.getFontMetrics(mFontMetrics);
            canvas.drawText(text, x - margin, y + margin - mFontMetrics.ascent / 2, mPaint);
        }
    }

    public float getRadius() {
        return Radius;
    }

    public void setRadius(float radius) {
        Radius = radius;
    }

    public float getTextSize() {
        return TextSize;
    }

    public void setTextSize(float textSize) {
        TextSize = textSize;
    }

    public int getTextColor() {
        return TextColor;
    }

    public void setTextColor(int textColor) {
        TextColor = textColor;
    }

    public int getBackColor() {
        return BackColor;
    }

    public void setBackColor(int backColor) {
        BackColor = backColor;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

}
