package com.vellelia.yeslibrary.ui.form.impl.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * The header row of the calendar: the short names of the seven weekdays, from Monday, over the
 * columns of the month views. Greyed while disabled.
 */
public class WeekView extends View {

    private static final int DAYS_IN_WEEK = 7;
    private static final int DISABLED_COLOR = Color.parseColor("#999999");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor = Color.parseColor("#666666");
    private final String[] weekdays;

    /**
     * The attributes are those the calendar was inflated with; none is read yet.
     */
    public WeekView(Context context, @Nullable TypedArray typedArray) {
        super(context);
        paint.setTextSize(MetricsUtil.sp2px(12));
        paint.setTextAlign(Paint.Align.CENTER);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        weekdays = new String[DAYS_IN_WEEK];
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            // Calendar.MONDAY is 2; the symbols are indexed by the Calendar day constants.
            weekdays[i] = names[(Calendar.MONDAY - 1 + i) % DAYS_IN_WEEK + 1];
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        float cellWidth = (getWidth() - left - getPaddingRight()) / (float) DAYS_IN_WEEK;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(isEnabled() ? textColor : DISABLED_COLOR);
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            canvas.drawText(weekdays[i], left + cellWidth * i + cellWidth / 2f, cy - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }
}
