/*
 * Contract for the calendar view on top of IViewGroupImpl: bounds, setting the selection and
 * scrolling from code, selection mode, a range listener and a full redraw.
 */
package com.vellelia.yeslibrary.ui.form.impl.calendar;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface ICalendarImpl extends IViewGroupImpl {
    void setRange(Long startMillis, Long endMillis);

    void scrollCurrentDate();

    void setSelectedRange(Long start, Long end);

    void setOnCalendarRangeSelectListener(CalendarImpl.OnCalendarRangeSelectListener listener);

    void setAllowMultiSelection(boolean allowMultiSelection);

    void RefreshView();
}
