/*
 * Tests NumericUtil's Chinese upper-case amounts in words, the mapping from RoundingMode to Java
 * rounding, and TypeConvertor's conversion of floating-point values to BigDecimal.
 */
package com.vellelia.yeslibrary.common.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vellelia.yeslibrary.common.def.RoundingMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumericUtilTest {

    @Test
    public void amountsInWordsReadZerosUnitsAndFractionsCorrectly() {
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", NumericUtil.getAmountInWords(new BigDecimal("1234.56")));
        // A run of zero digits must read as one zero, whether it lies inside the ten-thousand
        // group or crosses the hundred-million boundary.
        assertEquals("壹万零伍元整", NumericUtil.getAmountInWords(new BigDecimal("10005")));
        assertEquals("壹亿零壹元整", NumericUtil.getAmountInWords(new BigDecimal("100000001")));
        // 100100.05 has no jiao, so a zero stands before the fen.
        assertEquals("壹拾万零壹佰元零伍分", NumericUtil.getAmountInWords(new BigDecimal("100100.05")));
        // With no yuan part only the jiao is read; zero still reads as zero yuan.
        assertEquals("伍角整", NumericUtil.getAmountInWords(new BigDecimal("0.5")));
        assertEquals("零元整", NumericUtil.getAmountInWords(BigDecimal.ZERO));
        // -3.095 is rounded to two places, giving 3.10; the sign is read first, and the zero fen
        // turns into the closing mark.
        assertEquals("负叁元壹角整", NumericUtil.getAmountInWords(new BigDecimal("-3.095")));
    }

    @Test
    public void roundingModesFollowTheirNames() {
        // At scale 1, -2.45 lies on a tie: HALF_UP and ROUND_UP move away from zero to -2.5, DOWN
        // and CEILING move toward -2.4, and FLOOR moves down to -2.5.
        BigDecimal v = new BigDecimal("-2.45");
        assertEquals(new BigDecimal("-2.5"), v.setScale(1, NumericUtil.roundMode(RoundingMode.parse("HALF_UP"))));
        assertEquals(new BigDecimal("-2.5"), v.setScale(1, NumericUtil.roundMode(RoundingMode.ROUND_UP)));
        assertEquals(new BigDecimal("-2.4"), v.setScale(1, NumericUtil.roundMode(RoundingMode.ROUND_DOWN)));
        assertEquals(new BigDecimal("-2.4"), v.setScale(1, NumericUtil.roundMode(RoundingMode.ROUND_CEILING)));
        assertEquals(new BigDecimal("-2.5"), v.setScale(1, NumericUtil.roundMode(RoundingMode.ROUND_FLOOR)));
    }

    @Test
    public void floatingPointValuesBecomeTheDecimalTheyShow() {
        // new BigDecimal(0.1d) would carry the long binary expansion; the expected "0.1" requires
        // conversion through the value's shortest decimal text, and the float must not pick up
        // double digits when it is widened.
        assertEquals(new BigDecimal("0.1"), TypeConvertor.toBigDecimal(0.1d));
        assertEquals(new BigDecimal("0.1"), TypeConvertor.toBigDecimal(0.1f));
    }
}
