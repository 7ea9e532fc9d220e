/*
 * Draws one month as a grid of days and reports taps on days within the allowed range. reuse
 * resets the shared state to the current month with no limits or selection; setMonthParams
 * replaces that state and requests a new layout. onMeasure, onDraw and getDayFromLocation all
 * derive the grid from year, month, weekStart and daysInMonth through firstDayColumn. Drawing and
 * hit-testing therefore use the same arithmetic, and changing one without the other would report
 * the wrong day.
 */
package com.vellelia.yeslibrary.ui.form.impl.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * One month of the calendar: a title, then the days in rows of seven starting on the week start
 * day. Days outside the minimum and maximum date are greyed and cannot be clicked; the selected
 * first and last days are filled, and the days between them are shaded.
 * <p>
 * The month is set through {@link #setMonthParams(Bundle)} with the keys "year", "month" (0-based),
 * "week_start" (a {@link Calendar#SUNDAY}..{@link Calendar#SATURDAY} value), "min_date",
 * "max_date", "selected_begin_mill" and "selected_last_mill" (the last four are CalendarDay).
 */
public class MonthView extends View {

    /**
     * Receives the day under a lifted finger, and only when that day lies within the min and max
     * dates.
     */
    public interface OnDayClickListener {
        void onDayClick(MonthView simpleMonthView, CalendarDay calendarDay);
    }

    private static final int DAYS_IN_WEEK = 7;
    /**
     * Text colour for days outside the range, and for every day while the view is disabled.
     */
    private static final int DISABLED_COLOR = Color.parseColor("#999999");

    private final int titleHeight = MetricsUtil.dip2px(40);
    private final int rowHeight = MetricsUtil.dip2px(44);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor = Color.parseColor("#333333");
    /**
     * The app's primary colour. It fills the selected days, shades the range at alpha 0x40, and
     * colours today's number.
     */
    private final int selectedColor;

    private int year;
    private int month;
    private int weekStart;
    private int daysInMonth;
    /**
     * For the min and max dates, null means no limit on that side; for the selection pair, null
     * means no selection. Each setMonthParams call replaces all four.
     */
    @Nullable
    private CalendarDay minDate, maxDate, selectedBegin, selectedLast;
    @Nullable
    private OnDayClickListener onDayClickListener;

    /**
     * The attributes are those the calendar was inflated with; the month view has none of its own
     * yet, so it draws with its defaults.
     */
    public MonthView(Context context, @Nullable TypedArray typedArray) {
        super(context);
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        titlePaint.setTextSize(MetricsUtil.sp2px(16));
        titlePaint.setFakeBoldText(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(textColor);
        dayPaint.setTextSize(MetricsUtil.sp2px(14));
        dayPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(selectedColor);
        rangePaint.setColor(selectedColor);
        rangePaint.setAlpha(0x40);
        // Starts from the current month so the view can measure and draw before any params arrive.
        reuse();
    }

    public void setOnDayClickListener(@Nullable OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    /**
     * Forgets the month shown before, so a recycled view starts clean.
     */
    public void reuse() {
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        // The week start follows the default locale's calendar until params override it.
        weekStart = today.getFirstDayOfWeek();
        daysInMonth = CalendarUtil.getDaysInMonth(month, year);
        minDate = maxDate = selectedBegin = selectedLast = null;
        requestLayout();
    }

    public void setMonthParams(Bundle params) {
        // A missing year or month key keeps the current value. A missing date key sets that date
        // to null, because getSerializable returns null for absent keys.
        year = params.getInt("year", year);
        month = params.getInt("month", month);
        int start = params.getInt("week_start", weekStart);
        // Values outside 1..7 are ignored, which keeps firstDayColumn within 0..6.
        if (start >= Calendar.SUNDAY && start <= Calendar.SATURDAY) {
            weekStart = start;
        }
        // Must come after year and month are assigned, since it depends on both.
        daysInMonth = CalendarUtil.getDaysInMonth(month, year);
        minDate = (CalendarDay) params.getSerializable("min_date");
        maxDate = (CalendarDay) params.getSerializable("max_date");
        selectedBegin = (CalendarDay) params.getSerializable("selected_begin_mill");
        selectedLast = (CalendarDay) params.getSerializable("selected_last_mill");
        // The month can change the row count and so the measured height.
        requestLayout();
    }

    /**
     * Column of the first day of the month, counted from the week start.
     */
    private int firstDayColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Adding 7 keeps the difference non-negative before the modulo. For example, a month
        // starting on Sunday (1) with weekStart Monday (2) gives (1 - 2 + 7) % 7 = 6, the last
        // column.
        return (dayOfWeek - weekStart + DAYS_IN_WEEK) % DAYS_IN_WEEK;
    }

    private int rowCount() {
        // Ceiling division of the used cells by 7. First column 6 with 31 days gives (6 + 31 + 6)
        // / 7 = 6 rows; first column 0 with 28 days gives 4.
        return (firstDayColumn() + daysInMonth + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, while the width takes the size the parent offers.
        int height = getPaddingTop() + titleHeight + rowCount() * rowHeight + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    private boolean isInRange(CalendarDay day) {
        // Inclusive at both ends; a null bound leaves that side open.
        return (minDate == null || day.compareTo(minDate) >= 0) && (maxDate == null || day.compareTo(maxDate) <= 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int contentWidth = getWidth() - left - getPaddingRight();
        float cellWidth = contentWidth / (float) DAYS_IN_WEEK;
        int top = getPaddingTop();

        Calendar title = Calendar.getInstance();
        title.clear();
        title.set(year, month, 1);
        // Year plus full month name, ordered and spelled as the default locale prefers.
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMM");
        // Subtracting the mean of ascent and descent centres the glyphs on the title band's
        // middle.
        canvas.drawText(DateFormat.format(pattern, title).toString(), left + contentWidth / 2f,
                top + titleHeight / 2f - (titlePaint.ascent() + titlePaint.descent()) / 2f, titlePaint);

        // Compared by date only, so the time of day does not matter.
        CalendarDay today = new CalendarDay(System.currentTimeMillis());
        int column = firstDayColumn();
        int row = 0;
        // Fits the smaller of cell width and row height, less 2 dp so that neighbouring circles do
        // not touch.
        float radius = Math.min(cellWidth, rowHeight) / 2f - MetricsUtil.dip2px(2);
        for (int d = 1; d <= daysInMonth; d++) {
            CalendarDay day = new CalendarDay(year, month, d);
            float cx = left + cellWidth * column + cellWidth / 2f;
            float cy = top + titleHeight + row * rowHeight + rowHeight / 2f;
            // equals with a null selection is false, so an unset end marks no day.
            boolean selected = day.equals(selectedBegin) || day.equals(selectedLast);
            // Strictly between the two ends, whichever order they were given in; the ends
            // themselves get the circle instead.
            boolean between = selectedBegin != null && selectedLast != null
                    && day.compareTo(min(selectedBegin, selectedLast)) > 0 && day.compareTo(max(selectedBegin, selectedLast)) < 0;
            if (selected) {
                canvas.drawCircle(cx, cy, radius, selectedPaint);
            } else if (between) {
                // The band spans the full cell width, so neighbouring days in a row join into one
                // strip that is as tall as the circle.
                canvas.drawRect(cx - cellWidth / 2f, cy - radius, cx + cellWidth / 2f, cy + radius, rangePaint);
            }
            int color;
            // Disabled or out of range takes precedence, so a selected day outside the range is
            // shown with grey text over its circle.
            if (!isEnabled() || !isInRange(day)) {
                color = DISABLED_COLOR;
            } else if (selected) {
                color = Color.WHITE;
            } else if (day.equals(today)) {
                color = selectedColor;
            } else {
                color = textColor;
            }
            dayPaint.setColor(color);
            canvas.drawText(String.valueOf(d), cx, cy - (dayPaint.ascent() + dayPaint.descent()) / 2f, dayPaint);
            // After the seventh column the walk wraps to column 0 of the next row.
            if (++column == DAYS_IN_WEEK) {
                column = 0;
                row++;
            }
        }
    }

    private static CalendarDay min(CalendarDay a, CalendarDay b) {
        return a.compareTo(b) <= 0 ? a : b;
    }

    private static CalendarDay max(CalendarDay a, CalendarDay b) {
        return a.compareTo(b) <= 0 ? b : a;
    }

    /**
     * The day drawn at a point of this view, or null for the title, an empty cell or outside.
     */
    @Nullable
    CalendarDay getDayFromLocation(float x, float y) {
        int left = getPaddingLeft();
        int contentWidth = getWidth() - left - getPaddingRight();
        float top = getPaddingTop() + titleHeight;
        // Returns null for points left of, right of or above the grid, or when there is no content
        // width. Points below the last row fall through to the day check.
        if (contentWidth <= 0 || x < left || x >= left + contentWidth || y < top) {
            return null;
        }
        // For example, a content width of 700 px with x - left = 250 gives 250 * 7 / 700 = 2.5,
        // which becomes column 2.
        int column = (int) ((x - left) * DAYS_IN_WEEK / contentWidth);
        int row = (int) ((y - top) / rowHeight);
        // Undoes the first-day offset. Row 0, column 3 with firstDayColumn 3 gives day 1, while
        // the leading blanks and cells past the month's end fall outside 1..daysInMonth.
        int d = row * DAYS_IN_WEEK + column - firstDayColumn() + 1;
        if (d < 1 || d > daysInMonth) {
            return null;
        }
        return new CalendarDay(year, month, d);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view leaves the touch unconsumed.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down event is what lets the up event arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                CalendarDay day = getDayFromLocation(event.getX(), event.getY());
                // Greyed days outside the range are not reported.
                if (day != null && isInRange(day) && onDayClickListener != null) {
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    onDayClickListener.onDayClick(this, day);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
