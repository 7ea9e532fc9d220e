/*
 * Tests the calendar's month view, the calendar's today button and range selection, and the
 * horizontal and vertical step views under Robolectric. One helper builds a February 2024 month
 * view from a Bundle of month parameters and measures it 700 pixels wide; another sends a down and
 * up touch at one point. Tests find a day cell by adding the title height to whole and half row
 * heights in dip. The step view test walks the view tree into lists of images and texts, then
 * checks their colours, their order and which scroll container wraps them.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.ui.form.impl.StepView.HorizontalStepView;
import com.vellelia.yeslibrary.ui.form.impl.StepView.IStepsView;
import com.vellelia.yeslibrary.ui.form.impl.StepView.VerticalStepView;
import com.vellelia.yeslibrary.ui.form.impl.calendar.CalendarDay;
import com.vellelia.yeslibrary.ui.form.impl.calendar.CalendarImpl;
import com.vellelia.yeslibrary.ui.form.impl.calendar.MonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The calendar's month view as CalendarImpl's adapter drives it, its today button, and the step
 * views as ProgressIndicator and its builder drive them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarAndStepViewsTest {

    /**
     * The Robolectric application serves as the context for every view built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * February 2024 with weeks from Monday (the adapter's "week_start" 2): the 1st is a Thursday,
     * so the 14th is in the third row, third column.
     */
    private MonthView february(CalendarDay min, CalendarDay max, final List<CalendarDay> clicks) {
        MonthView view = new MonthView(context, null);
        view.setOnDayClickListener(new MonthView.OnDayClickListener() {
            @Override
            public void onDayClick(MonthView simpleMonthView, CalendarDay calendarDay) {
                clicks.add(calendarDay);
            }
        });
        // Month 1 is February because months count from zero as in java.util.Calendar, and
        // week_start 2 equals Calendar.MONDAY.
        Bundle params = new Bundle();
        params.putInt("year", 2024);
        params.putInt("month", 1);
        params.putInt("week_start", 2);
        params.putSerializable("min_date", min);
        params.putSerializable("max_date", max);
        view.setMonthParams(params);
        // The height is left unspecified so the view picks its own height from its rows, which the
        // first test checks; laying it out at that height makes touch coordinates map onto day
        // cells.
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 700, view.getMeasuredHeight());
        return view;
    }

    /**
     * A down and an up at the same point, 50 ms apart, make one tap; the view gets both events
     * directly, with no parent in between.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void monthViewReportsClickedDaysInsideTheRangeOnly() {
        List<CalendarDay> clicks = new ArrayList<>();
        MonthView view = february(new CalendarDay(2024, 1, 5), new CalendarDay(2024, 1, 20), clicks);
        // Five rows of weeks under the title: Thursday 1st to Thursday 29th.
        assertEquals(MetricsUtil.dip2px(40) + 5 * MetricsUtil.dip2px(44), view.getMeasuredHeight());

        float title = MetricsUtil.dip2px(40);
        float row = MetricsUtil.dip2px(44);
        // With 700 px over seven columns each column is 100 px wide, so x 250 is the third column;
        // y is the middle of the third week row. Weeks from Monday put Thursday the 1st in column
        // four, so row three runs from the 12th to the 18th and its third cell is the 14th.
        tap(view, 250, title + 2 * row + row / 2);
        assertEquals(Arrays.asList(new CalendarDay(2024, 1, 14)), clicks);

        // The 1st lies before the minimum date, an empty cell before it is no day at all.
        tap(view, 350, title + row / 2);
        // x 50 is column one of row one, the Monday cell before the 1st, which holds no day.
        tap(view, 50, title + row / 2);
        assertEquals(1, clicks.size());

        // A disabled calendar ignores taps.
        view.setEnabled(false);
        tap(view, 250, title + 2 * row + row / 2);
        assertEquals(1, clicks.size());

        CalendarDay day = clicks.get(0);
        // Rebuilding a day from its milliseconds gives an equal day, and days order by date, so
        // the 14th sorts before the 15th.
        assertEquals(day, new CalendarDay(day.getTimeInMillis()));
        assertTrue(day.compareTo(new CalendarDay(2024, 1, 15)) < 0);
    }

    @Test
    public void todayButtonScrollsToTodaysMonth() {
        // The range starts in January two years back, so today's month is 24 + month places in.
        CalendarImpl calendar = new CalendarImpl(context, null);
        Calendar start = Calendar.getInstance();
        // Only the year, month and day are set, so the time of day stays at the current time.
        start.set(start.get(Calendar.YEAR) - 2, Calendar.JANUARY, 1);
        // The 5L makes the product a long: 5 * 366 * 24 * 3600 * 1000 is 158,112,000,000, which
        // would overflow an int.
        calendar.setRange(start.getTimeInMillis(), start.getTimeInMillis() + 5L * 366 * 24 * 3600 * 1000);
        // The button is clicked before the first measure and layout, so the scroll to today's
        // month must still hold once the list is laid out.
        calendar.findViewById(R.id.calendar_button_today).performClick();
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 1000);
        // The test relies on child 1 of the calendar being the list of months; the cast fails if
        // it is not.
        RecyclerView months = (RecyclerView) calendar.getChildAt(1);
        // Positions count months from January two years back, so today's zero-based month index
        // plus 24 gives today's position.
        assertEquals(24 + Calendar.getInstance().get(Calendar.MONTH), ((LinearLayoutManager) months.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void monthsStartTheirWeeksOnMondayUnderTheHeader() {
        // A range starting on Saturday the 3rd of February 2024; the 14th, a Wednesday, sits in the
        // third column of the third row, as in the header from Monday.
        CalendarImpl calendar = new CalendarImpl(context, null);
        final List<CalendarDay> picked = new ArrayList<>();
        calendar.setOnCalendarRangeSelectListener(new CalendarImpl.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarRangeSelect(CalendarImpl.SelectedDays selectedDays) {
                picked.add(selectedDays.getFirst());
            }
        });
        // The range starts in February 2024, so the first month laid out in the list is February.
        long start = new CalendarDay(2024, 1, 3).getTimeInMillis();
        calendar.setRange(start, start + 60L * 24 * 3600 * 1000);
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 1000);
        View february = ((RecyclerView) calendar.getChildAt(1)).getChildAt(0);
        tap(february, 250, MetricsUtil.dip2px(40) + 2.5f * MetricsUtil.dip2px(44));
        assertEquals(Arrays.asList(new CalendarDay(2024, 1, 14)), picked);
    }

    /**
     * Image views are collected before the TextView check, and group children are walked in order,
     * so both lists follow the order of the layout.
     */
    private static void collect(View view, List<ImageView> icons, List<TextView> texts) {
        if (view instanceof ImageView) {
            icons.add((ImageView) view);
        } else if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), icons, texts);
            }
        }
    }

    @Test
    public void stepViewsShowTheirStepsAndTheStepInProgress() {
        // As ProgressIndicatorBuilder and ProgressIndicator set them up.
        IStepsView horizontal = new HorizontalStepView(context)
                .setStepsViewIndicatorAttentionIcon(new ColorDrawable(Color.GREEN))
                .setStepsViewIndicatorCompleteIcon(new ColorDrawable(Color.RED))
                .setStepsViewIndicatorDefaultIcon(new ColorDrawable(Color.BLUE))
                .setScroll(false)
                .reverseDraw(false);
        horizontal.setStepViewComplectedTextColor(Color.BLACK);
        horizontal.setStepViewUnComplectedTextColor(Color.GRAY);
        horizontal.setStepNum(3)
                .setTitleTexts(Arrays.asList("Order", "Pay", "Ship"))
                .setMessagesTexts(Arrays.asList("", "waiting", ""))
                .setDateTimesTexts(new ArrayList<String>());
        // With step 1 in progress, step 0 shows the complete icon (red), step 1 the attention icon
        // (green) and step 2 the default icon (blue).
        horizontal.setStepsViewIndicatorCompletingPosition(1);

        List<ImageView> icons = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();
        collect((View) horizontal, icons, texts);
        assertEquals(3, icons.size());
        assertEquals(Color.RED, ((ColorDrawable) icons.get(0).getDrawable()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) icons.get(1).getDrawable()).getColor());
        assertEquals(Color.BLUE, ((ColorDrawable) icons.get(2).getDrawable()).getColor());
        // Of the four text views, the one at index 2 holds the message of the step in progress in
        // the completed text colour; the one after it takes the uncompleted colour.
        assertEquals(4, texts.size());
        assertEquals("Order", texts.get(0).getText().toString());
        assertEquals("waiting", texts.get(2).getText().toString());
        assertEquals(Color.BLACK, texts.get(2).getCurrentTextColor());
        assertEquals(Color.GRAY, texts.get(3).getCurrentTextColor());

        // Reversed, the last step comes first; with scrolling the steps sit in a scroller.
        IStepsView vertical = new VerticalStepView(context).setScroll(true).reverseDraw(true)
                .setStepNum(2).setTitleTexts(Arrays.asList("First", "Second"));
        icons.clear();
        texts.clear();
        collect((View) vertical, icons, texts);
        assertEquals("Second", texts.get(0).getText().toString());
        assertEquals("First", texts.get(1).getText().toString());
        // With scrolling on, a vertical step view puts a NestedScrollView as its first child, and
        // a horizontal one puts a HorizontalScrollView there.
        assertTrue(((ViewGroup) vertical).getChildAt(0) instanceof android.support.v4.widget.NestedScrollView);
        IStepsView scrolling = new HorizontalStepView(context).setScroll(true).setStepNum(1);
        assertTrue(((ViewGroup) scrolling).getChildAt(0) instanceof HorizontalScrollView);
    }
}
