/*
 * Tests DateUtil.dateAdd over each interval code, and parsing text into dates through
 * TypeConvertor.toDate and DateUtil.getDate; expected values come from the shared formatter F, so
 * they are in the same default time zone as the results.
 */
package com.vellelia.yeslibrary.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {
    private static final SimpleDateFormat F = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static Date d(String s) throws ParseException {
        return F.parse(s);
    }

    @Test
    public void dateAddStepsEachIntervalAndClampsTheMonthEnd() throws Exception {
        Date jan31 = d("2024-01-31 10:00:00");
        // From 2024-01-31: "m" +1 clamps to Feb 29 because 2024 is a leap year, and "q" +1 adds
        // three months and clamps to Apr 30.
        assertEquals(d("2024-02-29 10:00:00"), DateUtil.dateAdd("m", 1, jan31));
        assertEquals(d("2024-04-30 10:00:00"), DateUtil.dateAdd("q", 1, jan31));
        assertEquals(d("2023-01-31 10:00:00"), DateUtil.dateAdd("YYYY", -1, jan31));
        assertEquals(d("2024-02-01 10:00:00"), DateUtil.dateAdd("d", 1, jan31));
        // "ww" 2 adds 14 days, giving Feb 14; "n" 90 adds minutes, so 10:00 becomes 11:30.
        assertEquals(d("2024-02-14 10:00:00"), DateUtil.dateAdd("ww", 2, jan31));
        assertEquals(d("2024-01-31 09:59:30"), DateUtil.dateAdd("s", -30, jan31));
        assertEquals(d("2024-01-31 11:30:00"), DateUtil.dateAdd("n", 90, jan31));
        // An unknown interval code or a null date gives null instead of throwing.
        assertNull(DateUtil.dateAdd("x", 1, jan31));
        assertNull(DateUtil.dateAdd("d", 1, null));
    }

    /**
     * TypeConvertor.toDate hands text without a pattern to getDate: known layouts must parse whole,
     * and anything else must give null rather than a half-read date.
     */
    @Test
    public void textDatesParseWholeOrNotAtAll() throws Exception {
        // Text without a time reads as midnight, and "14:30" gets zero seconds.
        assertEquals(d("2024-03-05 00:00:00"), TypeConvertor.toDate("2024-03-05"));
        assertEquals(d("2024-03-05 14:30:00"), TypeConvertor.toDate("2024-03-05 14:30"));
        assertEquals(d("2024-03-05 14:30:15"), TypeConvertor.toDate("2024/03/05 14:30:15"));
        // Plain digits are read as milliseconds since the epoch.
        assertEquals(new Date(1000L), TypeConvertor.toDate("1000"));
        // A trailing character or month 13 gives null, so no layout may stop early or roll over
        // leniently.
        assertNull(TypeConvertor.toDate("2024-03-05x"));
        assertNull(TypeConvertor.toDate("2024-13-05"));
        assertEquals(d("2024-03-05 00:00:00"), DateUtil.getDate("05.03.2024", "dd.MM.yyyy"));
        // Tuesday, in Calendar numbering (Sunday is 1)
        assertEquals(3, DateUtil.getWeekDay(d("2024-03-05 12:00:00")));
    }
}
