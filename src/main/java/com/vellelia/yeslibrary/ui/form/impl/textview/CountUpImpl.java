/*
 * A text view that animates changes to its text as rolling digits. setText posts start, which
 * turns the text into RollingChar entries with an x position, a row count and a per-frame speed
 * chosen by rollingType, and then schedules task. Every 20 ms, task subtracts each speed from
 * rollingSum and invalidates. drawNumber then paints each digit as a column of rows shifted by
 * rollingSum. Once every character's last row reaches the baseline, the task is removed and the
 * final text stays in place.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CountUpImpl extends AppCompatTextView implements ICountUpImpl {

    /**
     * Rolling types for setRollingType; RIGHT is the default because rollingType starts at 0.
     */
    public static final int RIGHT = 0;
    public static final int LEFT = 1;
    public static final int ALL = 2;
    public static final int RANDOM = 3;
    public static final int ADAPTIVELINES = 4;
    private int rollingType;

    private int measuredWidth;
    private int measuredHeight;
    private int baseline;
    private Paint textPaint;


    private RollingChar[] mChars, mOldChars;//当前内容 旧内容
    private int rollingLines = 15;//总共滚动的行数
    private float[] rollingSum; //正在滚动中 需要滚到的位置
    private boolean firstIn = true;//首次进入
    private boolean auto = true;

    public CountUpImpl(Context context) {
        super(context);
    }

    public CountUpImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public CountUpImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addBadge(int number) {

    }

    @Override
    public void removeBadge() {

    }


    @Override
    public void setRollingType(int rollingType) {
        this.rollingType = rollingType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mChars == null) {
            super.onDraw(canvas);
            return;
        }

        // The first frame with characters draws plain text, captures the paint and centres the
        // baseline vertically; e.g. height 60, font top -30, bottom 8 gives (60 - 8 - 30) / 2 + 30
        // = 41.
        if (firstIn) {
            firstIn = false;
            super.onDraw(canvas);
            textPaint = getPaint();
            Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
            baseline = (measuredHeight - metrics.bottom + metrics.top) / 2 - metrics.top;//文字的基线
            invalidate();
        }
        drawNumber(canvas);
    }

    private void drawNumber(Canvas canvas) {
        // A character has RollLines + 1 rows. Row j of a digit shows the value stepped back
        // RollLines - j places and is drawn at y = (j + 1) * baseline + rollingSum[i]. So the last
        // row holds the real digit, and the column rises as rollingSum goes negative.
        for (int i = 0; i < mChars.length; i++) {
            for (int j = 0; j < mChars[i].RollLines + 1; j++) {
                // The last row has reached the baseline once rollingSum[i] <= -RollLines *
                // baseline, so the character stops there.
                if (j == mChars[i].RollLines && (j + 1) * baseline + rollingSum[i] <= baseline) {
                    mChars[i].rollingSpeed = 0;
                    mChars[i].isRollEnd = true;
                    // Stops at the first unfinished character, so the task is removed only when
                    // every character has ended; auto being cleared makes the final invalidate
                    // happen once.
                    for (int k = 0; k < mChars.length; k++) {
                        if (mChars[k].isRollEnd) {
                            if (k == mChars.length - 1) {//所有的字符都滚动结束 禁用
                                removeCallbacks(task);
                                if (auto) invalidate();
                                auto = false;
                            }
                        } else {
                            break;
                        }
                    }
                }
                Object s = mChars[i].value;
                // A finished character is drawn once at the baseline, and its remaining rows are
                // skipped.
                if (mChars[i].isRollEnd) {//滚动结束,直接显示
                    drawText(canvas, s + "", mChars[i].drawX, baseline, textPaint);
                    break;
                } else {
                    if (s instanceof Integer) {//数字
                        drawText(canvas, setBack((Integer) s, mChars[i].RollLines - j) + "", mChars[i].drawX, (j + 1) * baseline + rollingSum[i], textPaint);
                    } else {//非数字
                        drawText(canvas, s + "", mChars[i].drawX, j * baseline, textPaint);
                    }
                }
            }
        }
    }

    /**
     * Returns the sum of the widths before index i and sets measuredWidth to that sum plus
     * widths[i]; e.g. widths 10, 12, 8 give 22 for i = 2 and measuredWidth 30, the full text
     * width.
     */
    private int getTextXPosition(float[] widths, int i) {
        int position = 0;
        for (int j = 0; j < i + 1; j++) {
            if (j != 0) {
                position += widths[j - 1];
            }
            measuredWidth = (int) (position + widths[j]);
        }
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        // Only a wrap_content (AT_MOST) width with characters present is replaced by the summed
        // glyph widths; the height from super is kept.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST && mChars != null && mChars.length > 0) {
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    /**
     * 函数功能说明  几个数字滚过来  就几个逗回去
     *
     * @param right    ：整数
     * @param comma    :逗回距离多少，比如就再滚动几个数字
     * @return int 小于0时会加上10
     */
    private int setBack(int right, int comma) {
        // Example: right 3, comma 15 gives 3 - 5 = -2, which wraps to 8.
        if (comma == 0) return right;
        int back = right - comma % 10;
        return back < 0 ? back + 10 : back;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // A null text counts as a change only when the view currently shows something.
        boolean isChange = text == null ? getText().length() > 0 : !text.equals(getText());
        super.setText(text, type);
        post(new Runnable() {
            @Override
            public void run() {
                start(isChange);
            }
        });
    }

    public void start(boolean isChange) {
        if (!isChange) return;
        removeCallbacks(task);
        String content = getText().toString();//内容
        rollingSum = new float[content.length()];
        textPaint = getPaint();
        float[] widths = new float[content.length()];
        textPaint.getTextWidths(content, widths);
        // A new array is built on every start, so the previous one survives as mOldChars for
        // ADAPTIVELINES.
        mChars = new RollingChar[content.length()];

        char[] parseChar = content.toCharArray();
        for (int i = 0; i < mChars.length; i++) {
            if (mChars[i] == null) {
                mChars[i] = new RollingChar();
            }
            //若上次在滚动则需要停止
            mChars[i].isRollEnd = false;
            //设置字符值 是否需要滚动
            if (('0' <= parseChar[i]) && (parseChar[i] <= '9')) {
                mChars[i].value = Integer.parseInt(String.valueOf(parseChar[i]));
                mChars[i].needRoll = true;
            } else {
                mChars[i].value = parseChar[i];
                mChars[i].needRoll = false;
            }
            //设置水平方向坐标
            mChars[i].drawX = getTextXPosition(widths, i);
            //设置滚动行数
            mChars[i].RollLines = rollingLines;
            switch (rollingType) {
                //从右到左
                case CountUpImpl.RIGHT:
                    // Larger indices roll faster, e.g. index 0 moves 15 per frame and index 3
                    // moves 18, so right-hand characters finish first; LEFT reverses this.
                    mChars[i].rollingSpeed = i + 15;
                    break;
                //从左到右
                case CountUpImpl.LEFT:
                    mChars[i].rollingSpeed = mChars.length + 15 - i;
                    break;
                //同时
                case CountUpImpl.ALL:
                    mChars[i].rollingSpeed = 15;
                    break;
                //随机
                case CountUpImpl.RANDOM:
                    mChars[i].rollingSpeed = (int) (15 * Math.random()) + 5;
                    break;
                //显示动画 一般情况下滚动十次就行了（只判断数字，不判断字母）
                case CountUpImpl.ADAPTIVELINES:
                    if (mChars[i].value instanceof Integer) {
                        int oldCharInt = 0;
                        if (mOldChars != null && i < mOldChars.length && mOldChars[i].value instanceof Integer) {
                            oldCharInt = (Integer) mOldChars[i].value;
                        }
                        boolean isSub = (Integer) mChars[i].value < oldCharInt;
                        int subNumber = (Integer) mChars[i].value - oldCharInt;
                        // Counts upward from the old digit and wraps past 9: old 7 to new 3 rolls
                        // 6 rows, old 2 to new 5 rolls 3, and an equal digit rolls 0. If no older
                        // digit exists at that index, the old value is taken as 0.
                        mChars[i].RollLines = isSub ? (Integer) mChars[i].value + 10 - oldCharInt : subNumber;
                    }
                    int maxheight = getMeasuredHeight();
                    if (maxheight != 0) {
                        // Speed grows with distance, so each digit finishes in about the same
                        // number of frames; e.g. 6 rows at height 50 move 6 per frame.
                        mChars[i].rollingSpeed = mChars[i].RollLines * maxheight / 50.0F;
                    }
                    break;
            }
        }
        mOldChars = mChars;
        postDelayed(task, 20);
        auto = true;
    }

    @Override
    public void setRollingLines(int rollingLines) {
        this.rollingLines = rollingLines;
    }

    public void destroy() {
        auto = false;
        removeCallbacks(task);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Reschedules before moving, so the loop continues until drawNumber or destroy clears
            // auto and removes the callback.
            if (auto) {
                postDelayed(this, 20);
                for (int i = 0; i < mChars.length; i++) {
                    rollingSum[i] -= mChars[i].rollingSpeed;
                }
                invalidate();
            }
        }
    };


    /**
     * 函数功能说明  特征每个滚动的字符
     */
    private class RollingChar {
        public Object value;
        public float drawX;
        public boolean isRollEnd = false;
        public boolean needRoll;
        public int RollLines;//总共滚动的行数
        public float rollingSpeed;
    }

    /**
     * 函数功能说明  canvas.drawText()函数
     */
    private void drawText(Canvas canvas, String text, float x, float y, Paint paint) {
        // Rows more than one view height above, or more than two below, are skipped; x is shifted
        // by the left padding.
        if (y >= -measuredHeight && y <= measuredHeight * 2) {//只画显示范围内的字符
            canvas.drawText(text + "", getPaddingLeft() + x, y, paint);
        }
    }

    @Override
    public void disableKeyboard() {

    }
}
