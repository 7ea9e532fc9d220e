/*
 * A text view that scrolls its text sideways when the text is wider than the view. setText records
 * the text's pixel width. setEllipsize cancels any scrolling and registers a layout listener that
 * starts the loop once the text is wider than the view. run then moves the text one pixel every 10
 * ms and wraps around after it has scrolled fully out. The ellipsize argument itself is not passed
 * on to TextView.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 自定义MarqueeTextView
 */
public class MarqueeTextViewImpl extends TextViewImpl implements Runnable {
    private int currentScrollX;// 当前滚动的位置
    /**
     * While true, the layout listener does not start scrolling again; setEllipsize resets it.
     */
    public boolean isStart;// 是否开始滚动
    private int textWidth;// 文本长度

    public MarqueeTextViewImpl(Context context) {
        super(context);
    }

    public MarqueeTextViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeTextViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化,开始滚动
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        removeCallbacks(this);
        isStart = false;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isStart && textWidth > getWidth()) {
                    isStart = true;
                    setGravity(getGravity() | Gravity.START);// 重置gravity，使父容器变宽
                    post(MarqueeTextViewImpl.this);
                }
            }
        });
    }

    /**
     * 循环滚动代码
     */
    @Override
    public void run() {
        // With view width 200 and text width 500, the scroll grows from 0 to 500 and then jumps to
        // -200, so the text re-enters from the right edge; if the text now fits, scrolling stops
        // at 0.
        if (textWidth > getWidth()) {
            currentScrollX += 1;
            scrollTo(currentScrollX, 0);
            if (getScrollX() >= textWidth) {
                currentScrollX = -getWidth();
                scrollTo(currentScrollX, 0);
            }
            postDelayed(this, 10);
        } else {
            scrollTo(0, 0);
        }
    }

    /**
     * 测量文本的长度
     *
     * @param text 文本
     * @param type 文本类型
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        MeasureTextWidth();
    }

    /**
     * 计算文本长度，和控件的宽度，判断是否需要跑马灯
     */
    private void MeasureTextWidth() {
        String s = getText().toString();
        textWidth = (int) getPaint().measureText(s);
        // A width of 0 means the view has not been laid out yet, so in that case only the layout
        // listener decides.
        if (getWidth() != 0 && textWidth > getWidth()) {
            setGravity(getGravity() | Gravity.START);// 重置gravity，使父容器变宽
        }
    }
}
