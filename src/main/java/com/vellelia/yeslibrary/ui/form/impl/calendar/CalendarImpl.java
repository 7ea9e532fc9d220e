/*
 * Builds a vertical calendar: a weekday header on top, a RecyclerView with one MonthView per month
 * from minDate to maxDate, and a row holding a today button. SimpleMonthAdapter turns each list
 * position into a year and month, and hands them to that position's MonthView in a Bundle along
 * with the selection and the bounds. Day taps come back to the adapter through
 * MonthView.OnDayClickListener, update one shared SelectedDays and redraw all months.
 * setSelectedRange instead swaps in a new SelectedDays from outside and scrolls to its start.
 * minDate anchors both the position math and the scroll offsets, so setRange changes which month
 * every position shows.
 */
package com.vellelia.yeslibrary.ui.form.impl.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;

import java.io.Serializable;
import java.util.Calendar;

public class CalendarImpl extends LinearLayoutCompat implements ICalendarImpl {

    private static final int WEEK_VIEW_HEIGHT = 25;
    /**
     * Default bounds handed to CalendarDay as millisecond values; setRange replaces both.
     */
    private static final long minMillTime = 31536000000L;
    private static final long maxMillTime = 2713824000000L;

    public static final int disableColor = Color.parseColor("#999999");

    /**
     * Package-visible so TodayClickListener can read it; position 0 of the month list is this
     * date's month.
     */
    CalendarDay minDate;
    private CalendarDay maxDate;

    /**
     * Package-visible because TodayClickListener scrolls it directly.
     */
    RecyclerView monthRecyclerView;

    protected Context mContext;

    protected SimpleMonthAdapter mAdapter;

    /**
     * Target of scrollCurrentDate; it starts as today and is replaced by the clamped start given
     * to setSelectedRange.
     */
    private CalendarDay currentSelect;

    /**
     * Written only by the scroll listener: the last vertical delta, and a copy of
     * mCurrentScrollState.
     */
    protected long mPreviousScrollPosition;
    protected int mPreviousScrollState = 0;
    protected int mCurrentScrollState = 0;

    private WeekView weekView;

    /**
     * Chooses between single-day toggling and two-tap range selection in
     * SimpleMonthAdapter.setSelectedDay, and decides whether setSelectedRange uses its end.
     */
    private boolean allowMultiSelection = false;
    private RecyclerView.OnScrollListener onScrollListener;
    private OnCalendarRangeSelectListener listener;
    private Button todayButton;


    /**
     * Builds no children, so monthRecyclerView, mAdapter, weekView and todayButton stay null and
     * methods such as setEnabled or setRange cannot be used on an instance made this way.
     */
    public CalendarImpl(@NonNull Context context) {
        super(context);
    }

    public CalendarImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview nothing is built, leaving the view empty and its fields
        // null.
        if(!isInEditMode()) {

            // One styled attribute set styles both the weekday header and every MonthView; the
            // adapter keeps it for views it creates later.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelRecyclerView);

            monthRecyclerView = new RecyclerView(getContext());
            // Zero height with weight 1 lets the month list take whatever height the header and
            // the button row leave.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            layoutParams.weight = 1.0f;
            monthRecyclerView.setLayoutParams(layoutParams);

            weekView = new WeekView(getContext(), typedArray);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MetricsUtil.dip2px(WEEK_VIEW_HEIGHT));
            weekView.setLayoutParams(linearLayoutParams);

            // Must come after monthRecyclerView is created, since init installs its layout manager
            // and scroll listener.
            init(context);
            // Bounds are set before the adapter exists because getItemCount and onBindViewHolder
            // read them.
            minDate = new CalendarDay(minMillTime);
            maxDate = new CalendarDay(maxMillTime);

            // The adapter's constructor already selects today; no listener is set yet, so that
            // first selection is not reported.
            SimpleMonthAdapter simpleMonthAdapter = new SimpleMonthAdapter(context, typedArray);
            monthRecyclerView.setAdapter(simpleMonthAdapter);
            mAdapter = simpleMonthAdapter;
            currentSelect = new CalendarDay(System.currentTimeMillis());
            setOrientation(LinearLayoutCompat.VERTICAL);
            // The order of addView fixes the vertical layout: header, then months, then buttons.
            addView(weekView);
            addView(monthRecyclerView);

            LinearLayoutCompat calendarButton = (LinearLayoutCompat) View.inflate(getContext(), R.layout.component_calendar_button, null);
            todayButton = (Button) calendarButton.findViewById(R.id.calendar_button_today);
            todayButton.setOnClickListener(new TodayClickListener(this));

            addView(calendarButton);


        }
    }

    public void init(Context context) {
        // Vertical scrolling follows this view's enabled state, which super.setEnabled updates at
        // the end of setEnabled.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return CalendarImpl.this.isEnabled();
            }
        };
        monthRecyclerView.setLayoutManager(linearLayoutManager);
        mContext = context;
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                // With no visible month, the listener records nothing.
                MonthView child = (MonthView) view.getChildAt(0);
                if (child == null)
                {
                    return;
                }

                mPreviousScrollPosition = dy;
                mPreviousScrollState = mCurrentScrollState;
            }
        };
        setUpListView();
    }

    protected void setUpListView() {
        setVerticalScrollBarEnabled(false);
        monthRecyclerView.addOnScrollListener(onScrollListener);
        setFadingEdgeLength(0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The list's state is set before the refresh because onBindViewHolder copies
        // monthRecyclerView.isEnabled() into each rebound MonthView; super.setEnabled comes last
        // and also drives the layout manager's canScrollVertically.
        monthRecyclerView.setEnabled(enabled);
        mAdapter.notifyDataSetChanged();
        weekView.setEnabled(enabled);
        todayButton.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    @Override
    public void setRange(Long startMillis, Long endMillis) {
        // Only the bounds change; currentSelect and the selection are left as they are, and the
        // refresh recomputes the item count and each position's month from the new minDate.
        minDate = new CalendarDay(startMillis);
        maxDate = new CalendarDay(endMillis);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollCurrentDate() {
        // Position of currentSelect's month counted from minDate's month. Example: minDate in
        // month 3 and currentSelect two years later in month 1 gives 2*12 + 1 - 3 = 22.
        int offset = (currentSelect.getYear() - minDate.getYear()) * SimpleMonthAdapter.MONTHS_IN_YEAR + currentSelect.getMonth() - minDate.getMonth();
        monthRecyclerView.scrollToPosition(offset);
    }

    @Override
    public void setSelectedRange(Long start, @Nullable Long end) {
        // A null start leaves the selection and the scroll position unchanged.
        if (start == null){
            return;
        }
        SelectedDays selectedDays = new SelectedDays();

        CalendarDay calendarDay = new CalendarDay(start);
        // An out-of-range start is clamped: on or before minDate it becomes minDate, otherwise
        // maxDate.
        if (!CalendarUtil.isCalendarInRange(calendarDay, minDate, maxDate)) {
            calendarDay = calendarDay.compareTo(minDate) <= 0 ? minDate : maxDate;
        }
        selectedDays.setFirst(calendarDay);

        // The end is ignored in single-selection mode; when it is used, it is clamped the same
        // way, with no check that it falls after the start.
        if (end != null && allowMultiSelection) {
            CalendarDay calendarDay2 = new CalendarDay(end);
            if (!CalendarUtil.isCalendarInRange(calendarDay2, minDate, maxDate)) {
                calendarDay2 = calendarDay2.compareTo(maxDate) >= 0 ? maxDate : minDate;
            }
            selectedDays.setLast(calendarDay2);
        }
        // 设置选中的范围
        mAdapter.setSelectedDays(selectedDays);
        // The new SelectedDays replaces the adapter's object, so later taps change this one; no
        // range listener is called here.
        mAdapter.notifyDataSetChanged();
        currentSelect = calendarDay;

        scrollCurrentDate();
    }

    @Override
    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAllowMultiSelection(boolean allowMultiSelection) {
        this.allowMultiSelection = allowMultiSelection;
    }

    @Override
    public void RefreshView() {
        mAdapter.notifyDataSetChanged();
    }


    /**
     * As an inner class it reads minDate, maxDate, allowMultiSelection, listener and
     * monthRecyclerView of the enclosing calendar directly.
     */
    public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> implements MonthView.OnDayClickListener {


        public class ViewHolder extends RecyclerView.ViewHolder {
            final MonthView simpleMonthView;

            /**
             * Every holder sends day taps to the listener passed in, which onCreateViewHolder sets
             * to the adapter itself.
             */
            public ViewHolder(View itemView, MonthView.OnDayClickListener onDayClickListener) {
                super(itemView);
                simpleMonthView = (MonthView) itemView;
                // We create the SimpleMonthView with layout params. It's completely drawn out
                // in onBindViewHolder, so layout params is fine here.
                simpleMonthView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                simpleMonthView.setClickable(true);
                simpleMonthView.setOnDayClickListener(onDayClickListener);
            }
        }

        private final TypedArray typedArray;
        private final Context mContext;

        private SelectedDays selectedDays;

        static final int MONTHS_IN_YEAR = 12;
        SimpleMonthAdapter(Context context, TypedArray typedArray) {
            this.typedArray = typedArray;
            selectedDays = new SelectedDays();
            this.mContext = context;
            init();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // viewType is ignored: each item is a MonthView built from the shared styled
            // attributes.
            MonthView simpleMonthView = new MonthView(mContext, typedArray);
            return new ViewHolder(simpleMonthView, SimpleMonthAdapter.this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final MonthView simpleMonthView = holder.simpleMonthView;

            Bundle drawingParams = new Bundle();
            // Adds the position's month-within-year to minDate's month and wraps it; the year adds
            // the whole years in the position, plus one more when that sum reaches 12. Example:
            // minDate in month 10 at position 3 gives 13, so month 1 of minDate's year plus one.
            int month = minDate.getMonth() + (position % MONTHS_IN_YEAR);
            month %= MONTHS_IN_YEAR;
            int year = position / MONTHS_IN_YEAR + minDate.getYear() + ((minDate.getMonth() + position % MONTHS_IN_YEAR) / MONTHS_IN_YEAR);

            simpleMonthView.reuse();

            // Both ends go in on every bind, null when unset.
            drawingParams.putSerializable("selected_begin_mill", selectedDays.getFirst());
            drawingParams.putSerializable("selected_last_mill", selectedDays.getLast());
            drawingParams.putInt("year", year);
            drawingParams.putInt("month", month);
            // Weeks start on Monday, as the WeekView header columns do.
            drawingParams.putInt("week_start", Calendar.MONDAY);
            drawingParams.putSerializable("max_date", maxDate);
            drawingParams.putSerializable("min_date", minDate);
            simpleMonthView.setMonthParams(drawingParams);
            simpleMonthView.invalidate();
            // Mirrors the list's enabled state, which setEnabled changes before it asks for a
            // rebind.
            simpleMonthView.setEnabled(monthRecyclerView.isEnabled());
        }

        @Override
        public int getItemCount() {
            // Whole years from minDate's year through maxDate's, less the months before minDate
            // and after maxDate; a month of -1 skips trimming for that end. Example: the same year
            // with months 2 to 5 gives 12 - 2 - 6 = 4.
            int result = (maxDate.getYear() - minDate.getYear() + 1) * MONTHS_IN_YEAR;
            if (minDate.getMonth() != -1) {
                result -= minDate.getMonth();
            }
            if (maxDate.getMonth() != -1) {
                result -= (MONTHS_IN_YEAR - maxDate.getMonth() - 1);
            }
            return result;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Selects the current day initially.
         */
        protected void init() {
            // With allowMultiSelection still false and no listener set, this only stores today as
            // the first day.
            onDayTapped(new CalendarDay(System.currentTimeMillis()));
        }

        @Override
        public void onDayClick(MonthView simpleMonthView, CalendarDay calendarDay) {
            // A null day from the MonthView is dropped.
            if (calendarDay != null) {
                onDayTapped(calendarDay);
            }
        }

        void onDayTapped(CalendarDay day) {
            setSelectedDay(day);
        }

        /**
         * @param day        the Day being selected
         */
        void setSelectedDay(CalendarDay day) {
            // Single mode toggles: tapping the stored day again clears it, and any other day
            // replaces it; the listener hears both.
            if (!allowMultiSelection) {
                if (selectedDays.getFirst() != null && selectedDays.getFirst().equals(day)) {
                    selectedDays.setFirst(null);
                    if (listener != null) {
                        listener.onCalendarRangeSelect(selectedDays);
                    }
                } else {
                    selectedDays.setFirst(day);
                    if (listener != null) {
                        listener.onCalendarRangeSelect(selectedDays);
                    }
                }
            } else {
                // Range mode goes by tap count: the second tap sets last and is the only one
                // reported; a tap after a complete range starts over with a new first; a tap with
                // nothing set sets first. The second day is stored as tapped, even if it is
                // earlier than first.
                if (selectedDays.getFirst() != null && selectedDays.getLast() == null) {
                    selectedDays.setLast(day);
                    if (listener != null) {
                        listener.onCalendarRangeSelect(selectedDays);
                    }
                }else if (selectedDays.getLast() != null){
                    selectedDays.setFirst(day);
                    selectedDays.setLast(null);
                }else {
                    selectedDays.setFirst(day);
                }
            }
            // Every month is rebound so all visible months redraw the new selection.
            notifyDataSetChanged();
        }

        /**
         * Replaces the object rather than copying it; callers refresh afterwards.
         */
        void setSelectedDays(SelectedDays selectedDays) {
            this.selectedDays = selectedDays;
        }
    }

    /**
     * Mutable pair of ends. The listener receives the adapter's live instance, so later taps
     * change the object it holds.
     */
    public static class SelectedDays implements Serializable{
        private CalendarDay first;
        private CalendarDay last;

        public CalendarDay getFirst() {
            return first;
        }

        public void setFirst(CalendarDay first) {
            this.first = first;
        }

        public CalendarDay getLast() {
            return last;
        }

        public void setLast(CalendarDay last) {
            this.last = last;
        }
    }


    /**
     * Called from setSelectedDay only, never from setSelectedRange.
     */
    public interface OnCalendarRangeSelectListener{
        void onCalendarRangeSelect(SelectedDays selectedDays);
    }
}
