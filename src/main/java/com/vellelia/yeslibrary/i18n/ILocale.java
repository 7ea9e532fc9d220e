package com.vellelia.yeslibrary.i18n;

/**
 * The locale that picks a language's string map, as "lang-COUNTRY" text (e.g. "zh-CN").
 */
public interface ILocale {
	String getLocale();
}
