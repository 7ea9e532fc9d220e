package com.vellelia.yeslibrary.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilTest {

    /**
     * TypeConvertor picks BigDecimal or Integer.parseInt by isNum, so a decimal must pass and
     * other text must fall through to the parse error.
     */
    @Test
    public void numberTestsDriveTypeConvertor() {
        assertEquals(Integer.valueOf(12), TypeConvertor.toInteger("12.9"));
        assertEquals(Long.valueOf(-3L), TypeConvertor.toLong("-3.5"));
        // The calendar's dates are saved as floats and read back as longs.
        assertEquals(Long.valueOf(86400000L), TypeConvertor.toLong("8.64E7"));
        assertFalse(StringUtil.isNum("1e"));
        assertFalse(StringUtil.isNum("1e2.5"));
        assertFalse(StringUtil.isNum("."));
        assertFalse(StringUtil.isNum("-"));
        try {
            TypeConvertor.toInteger("12a");
            throw new AssertionError();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void replaceSplitAndInstrAreLiteral() {
        assertEquals("a&amp;b&amp;", StringUtil.replaceAll("a&b&", "&", "&amp;"));
        assertEquals("x$1.y", StringUtil.replaceAll("x.y", ".", "$1."));
        assertEquals("abc", StringUtil.replaceAll("abc", "", "z"));
        assertArrayEquals(new String[]{"A", "B"}, StringUtil.split("A;;B;", ";"));
        assertEquals(0, StringUtil.split("", ";").length);
        assertTrue(StringUtil.instr("Entity, View", "View", ","));
        assertFalse(StringUtil.instr("Entity,View", "Vi", ","));
        assertTrue(StringUtil.isString("<!-- x", "<!--", 0));
        assertFalse(StringUtil.isString("ab", "abc", 0));
    }

    /**
     * The positional form of MacroStringFormat fills "{N}" with the N-th value.
     */
    @Test
    public void macroFormatFillsPositionalValues() {
        assertEquals("a1bhic", MacroStringFormat.format("a{1}b{2}c", 1, "hi"));
    }
}
