package com.vellelia.yeslibrary.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding modes of common.def.RoundingMode, and amounts written out in Chinese capital numerals.
 */
public final class NumericUtil {
	private static final char[] DIGITS = { '零', '壹', '贰', '叁', '肆', '伍', '陆', '柒', '捌', '玖' };
	private static final String[] UNITS = { "", "拾", "佰", "仟" };
	/**
	 * Names of the four-digit groups, from the ones up to 10^12.
	 */
	private static final String[] GROUPS = { "", "万", "亿", "兆" };

	private NumericUtil() {
	}

	/**
	 * Maps a common.def.RoundingMode code to java.math.RoundingMode. Unknown codes give HALF_UP, the
	 * default of RoundingMode.parse.
	 */
	public static RoundingMode roundMode(int mode) {
		switch (mode) {
		case com.vellelia.yeslibrary.common.def.RoundingMode.ROUND_UP:
			return RoundingMode.UP;
		case com.vellelia.yeslibrary.common.def.RoundingMode.ROUND_DOWN:
			return RoundingMode.DOWN;
		case com.vellelia.yeslibrary.common.def.RoundingMode.ROUND_CEILING:
			return RoundingMode.CEILING;
		case com.vellelia.yeslibrary.common.def.RoundingMode.ROUND_FLOOR:
			return RoundingMode.FLOOR;
		default:
			return RoundingMode.HALF_UP;
		}
	}

	/**
	 * The amount in capital numerals as written on cheques and invoices, rounded half up to the
	 * fen: 1234.56 gives "壹仟贰佰叁拾肆元伍角陆分", 10005 gives "壹万零伍元整", 0.05 gives "伍分" and a
	 * negative amount starts with "负". "整" closes an amount without fen. Amounts of 10^16 and
	 * above throw IllegalArgumentException.
	 */
	public static String getAmountInWords(BigDecimal amount) {
		if (amount == null) {
			amount = BigDecimal.ZERO;
		}
		BigDecimal fen = amount.setScale(2, RoundingMode.HALF_UP).movePointRight(2);
		StringBuilder sb = new StringBuilder();
		if (fen.signum() < 0) {
			sb.append('负');
			fen = fen.negate();
		}
		String integer = fen.movePointLeft(2).setScale(0, RoundingMode.DOWN).toPlainString();
		int cents = fen.remainder(BigDecimal.valueOf(100)).intValue();
		int jiao = cents / 10;
		int fenDigit = cents % 10;
		if (integer.length() > GROUPS.length * 4) {
			throw new IllegalArgumentException(amount.toPlainString());
		}
		boolean hasInteger = !integer.equals("0");
		if (hasInteger) {
			appendInteger(sb, integer);
			sb.append('元');
		} else if (cents == 0) {
			sb.append("零元");
		}
		if (jiao > 0) {
			sb.append(DIGITS[jiao]).append('角');
		}
		if (fenDigit > 0) {
			if (jiao == 0 && hasInteger) {
				sb.append('零');
			}
			sb.append(DIGITS[fenDigit]).append('分');
		} else {
			sb.append('整');
		}
		return sb.toString();
	}

	/**
	 * A run of zeros between non-zero digits is read as one "零", also across groups; an all-zero
	 * group gets no group name.
	 */
	private static void appendInteger(StringBuilder sb, String digits) {
		int len = digits.length();
		int start = sb.length();
		boolean zero = false;
		boolean groupHasDigit = false;
		for (int i = 0; i < len; i++) {
			int d = digits.charAt(i) - '0';
			int pos = len - 1 - i;
			if (d == 0) {
				zero = sb.length() > start;
			} else {
				if (zero) {
					sb.append('零');
					zero = false;
				}
				sb.append(DIGITS[d]).append(UNITS[pos % 4]);
				groupHasDigit = true;
			}
			if (pos % 4 == 0) {
				if (groupHasDigit) {
					sb.append(GROUPS[pos / 4]);
				}
				groupHasDigit = false;
			}
		}
	}
}
