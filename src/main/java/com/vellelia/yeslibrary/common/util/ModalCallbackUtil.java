package com.vellelia.yeslibrary.common.util;

import java.util.HashMap;
import java.util.Locale;

/**
 * Parses the "key:value" lists that scripts pass to modal forms, services and callbacks, e.g.
 * "Name:GetValue('Name');Total:{A + B}" or "START:{Beep()};END:{Close()}". Entries are separated by
 * ';'. Each entry is split at its first ':' into a key and a value (usually an expression), both
 * trimmed; a value wrapped in one pair of braces loses them. Separators inside quotes ('...' or
 * "..."), braces, parentheses and brackets do not count, so a value can itself hold ';' and ':'.
 */
public final class ModalCallbackUtil {

	private ModalCallbackUtil() {
	}

	public static HashMap<String, String> split(String s) {
		return split(s, false);
	}

	/**
	 * Null or blank text gives null. Otherwise the map holds one entry per "key:value" part, and
	 * parts without a ':' or with an empty key are left out, so text that is not a list at all
	 * (say "42") gives an empty map and callers fall back to positional arguments. With upperKey
	 * the keys are upper-cased, so "start:" matches the START key of a callback. A later entry
	 * with the same key replaces an earlier one.
	 */
	public static HashMap<String, String> split(String s, boolean upperKey) {
		if (StringUtil.isBlankOrNull(s)) {
			return null;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		int depth = 0;
		char quote = 0;
		int start = 0;
		int colon = -1;
		int len = s.length();
		for (int i = 0; i <= len; i++) {
			char c = i < len ? s.charAt(i) : ';';
			if (quote != 0 && i < len) {
				// inside quotes only the closing quote counts
				if (c == quote) {
					quote = 0;
				}
				continue;
			}
			if (c == '\'' || c == '"') {
				quote = c;
			} else if (c == '{' || c == '(' || c == '[') {
				depth++;
			} else if ((c == '}' || c == ')' || c == ']') && depth > 0) {
				depth--;
			} else if (c == ':' && depth == 0 && colon < 0) {
				colon = i;
			} else if (c == ';' && (depth == 0 || i == len)) {
				if (colon > start) {
					String key = s.substring(start, colon).trim();
					String value = unwrap(s.substring(colon + 1, i).trim());
					if (key.length() > 0) {
						map.put(upperKey ? key.toUpperCase(Locale.ROOT) : key, value);
					}
				}
				start = i + 1;
				colon = -1;
			}
		}
		return map;
	}

	/**
	 * "{a;b}" gives "a;b", but "{a} + {b}" stays as it is because its first brace closes early.
	 */
	private static String unwrap(String value) {
		if (value.length() < 2 || value.charAt(0) != '{' || value.charAt(value.length() - 1) != '}') {
			return value;
		}
		int depth = 0;
		char quote = 0;
		for (int i = 0; i < value.length() - 1; i++) {
			char c = value.charAt(i);
			if (quote != 0) {
				if (c == quote) {
					quote = 0;
				}
			} else if (c == '\'' || c == '"') {
				quote = c;
			} else if (c == '{') {
				depth++;
			} else if (c == '}') {
				depth--;
				if (depth == 0) {
					return value;
				}
			}
		}
		return value.substring(1, value.length() - 1).trim();
	}
}
