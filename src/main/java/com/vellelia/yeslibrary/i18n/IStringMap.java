package com.vellelia.yeslibrary.i18n;

/**
 * The strings of one language, grouped in tables. Null when the table or the key is unknown.
 */
public interface IStringMap {
	String getString(String table, String key);
}
