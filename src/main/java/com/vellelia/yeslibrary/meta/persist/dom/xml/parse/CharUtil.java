package com.vellelia.yeslibrary.meta.persist.dom.xml.parse;

/**
 * Character classes of the XML 1.0 grammar.
 */
public final class CharUtil {

	private CharUtil() {
	}

	/**
	 * XML white space: space, tab, carriage return and line feed.
	 */
	public static boolean isBlank(char ch) {
		return ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n';
	}

	public static boolean isInIt(char ch, char[] chars) {
		if (chars == null) {
			return false;
		}
		for (char c : chars) {
			if (c == ch) {
				return true;
			}
		}
		return false;
	}

	/**
	 * NameStartChar of XML 1.0 (fifth edition), for the characters of the basic plane.
	 */
	public static boolean isNameStartChar(char ch) {
		return ch == ':' || ch == '_' || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')
				|| (ch >= '\u00C0' && ch <= '\u00D6') || (ch >= '\u00D8' && ch <= '\u00F6')
				|| (ch >= '\u00F8' && ch <= '\u02FF') || (ch >= '\u0370' && ch <= '\u037D')
				|| (ch >= '\u037F' && ch <= '\u1FFF') || (ch >= '\u200C' && ch <= '\u200D')
				|| (ch >= '\u2070' && ch <= '\u218F') || (ch >= '\u2C00' && ch <= '\u2FEF')
				|| (ch >= '\u3001' && ch <= '\uD7FF') || (ch >= '\uF900' && ch <= '\uFDCF')
				|| (ch >= '\uFDF0' && ch <= '\uFFFD');
	}

	/**
	 * NameChar of XML 1.0: a NameStartChar, or '-', '.', a digit, U+00B7, U+0300-U+036F or
	 * U+203F-U+2040.
	 */
	public static boolean isNameChar(char ch) {
		return isNameStartChar(ch) || ch == '-' || ch == '.' || (ch >= '0' && ch <= '9') || ch == '\u00B7'
				|| (ch >= '\u0300' && ch <= '\u036F') || (ch >= '\u203F' && ch <= '\u2040');
	}
}
