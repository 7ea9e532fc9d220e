/*
 * Date helpers for the calendar. Range checks turn year, month and day triples into Calendar
 * milliseconds and compare them inclusively, and the CalendarDay overload unpacks its bounds into
 * that form. getDaysInMonth gives the length of a month using the Gregorian leap-year rule.
 */
package com.vellelia.yeslibrary.ui.form.impl.calendar;

import java.util.Calendar;

public class CalendarUtil {
    /**
     * Calendar.set receives each month minus one. Reusing one Calendar instance keeps the same
     * time-of-day fields for all three values, so the comparison depends only on the dates.
     */
    static boolean isCalendarInRange(CalendarDay calendarDay, int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(minYear, minMonth - 1, minDay);
        long minDate = calendar.getTimeInMillis();
        calendar.set(maxYear, maxMonth - 1, maxDay);
        long maxDate = calendar.getTimeInMillis();
        calendar.set(calendarDay.getYear(), calendarDay.getMonth() - 1, calendarDay.getDay());
        long currentDate = calendar.getTimeInMillis();
        return currentDate >= minDate && currentDate <= maxDate;
    }

    static boolean isCalendarInRange(CalendarDay calendarDay, CalendarDay minDay, CalendarDay maxDay) {
        return isCalendarInRange(calendarDay, minDay.getYear(), minDay.getMonth(), minDay.getDay(), maxDay.getYear(), maxDay.getMonth(), maxDay.getDay());
    }

    /**
     * month takes the Calendar constants; February has 29 days when the year is divisible by 4 but
     * not by 100, or by 400; any other month value throws IllegalArgumentException.
     */
    static int getDaysInMonth(int month, int year) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }


}
