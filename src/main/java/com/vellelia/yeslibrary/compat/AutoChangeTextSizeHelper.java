/*
 * Shrinks a TextView's text when it would not fit the width left after padding and compound
 * drawables, and restores the normal size when it fits. The view forwards text changes, width
 * changes and setTextSize calls here. setTextSize records the normal size in pixels and a small
 * size in sp two below the requested one.
 */
package com.vellelia.yeslibrary.compat;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

class AutoChangeTextSizeHelper {
    private static final int DEFAULT_SMALL_TEXT_SIZE = 13;
    private static final int SMALL_TEXT_SIZE_DIFF = 2;
    private boolean isRefitting = false;
    private float smallTextSize = DEFAULT_SMALL_TEXT_SIZE;
    private float defaultTextSize;
    private final Paint testPaint = new Paint();

    AutoChangeTextSizeHelper(TextView textView) {
        defaultTextSize = textView.getTextSize();
        testPaint.setTextSize(defaultTextSize);
    }

    private void refitTextSize(TextView textView, String text, int textViewWidth) {
        if (textViewWidth > 0) {
            // The flag stops the view's setTextSize override from calling back into setTextSize
            // here and replacing the stored sizes with the shrunk one.
            isRefitting = true;
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            int drawableWidth = 0;
            for (Drawable drawable : compoundDrawables) {
                if (drawable != null) {
                    drawableWidth += drawable.getBounds().width();
                }
            }
            // For example, width 300, paddings 10 and 10, drawable padding 8 and one 24-pixel
            // drawable leave 248 pixels.
            int availableWidth = textViewWidth -
                    textView.getPaddingLeft() -
                    textView.getPaddingRight()-
                    textView.getCompoundDrawablePadding() -
                    drawableWidth;

            // Text is measured only at the normal size, and the small size is used even if it
            // still does not fit.
            if (testPaint.measureText(text) > availableWidth) {
                textView.setTextSize(smallTextSize);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }
            isRefitting = false;
        }
    }

    void onTextChanged(TextView textView, CharSequence text) {
        refitTextSize(
                textView,
                text.toString(),
                textView.getWidth()
        );
    }

    void onSizeChanged(TextView textView, int w, int oldw) {
        if (w != oldw) {
            refitTextSize(textView, textView.getText().toString(), w);

        }
    }

    void setTextSize(TextView textView, float size) {
        if (isRefitting) {
            return;
        }
        defaultTextSize = textView.getTextSize();
        testPaint.setTextSize(defaultTextSize);
        smallTextSize = Math.max(0, size - SMALL_TEXT_SIZE_DIFF);
    }


}
