/*
 * Represents a locale as a "language-country" string and keeps a process-wide ILocale that
 * defaults to the JVM's current locale. The no-arg constructor reads Locale.getDefault, and the
 * two-arg one sets it.
 */
package com.vellelia.yeslibrary.i18n;

import java.util.Locale;

public class DefaultLocale implements ILocale {
    private static ILocale defaultLocale;
    private final String lang;
    private final String country;
    private final String locale;

    public DefaultLocale() {
        Locale l = Locale.getDefault();
        lang = l.getLanguage();
        country = l.getCountry();
        // For Locale("en", "US") this is "en-US"; a locale with no country gives "en-".
        locale = lang + "-" + country;
    }

    public DefaultLocale(String lang, String country) {
        this.lang = lang;
        this.country = country;
        locale = lang + "-" + country;
        // Replaces the JVM default locale, which later no-arg instances and other locale-sensitive
        // code will read.
        Locale.setDefault(new Locale(lang, country));
    }

    @Override
    public String getLocale() {
        return locale;
    }

    public static void setDefaultLocale(ILocale defaultLocale) {
        DefaultLocale.defaultLocale = defaultLocale;
    }

    public static ILocale getDefaultLocale() {
        // Built lazily from the JVM default unless setDefaultLocale supplied one first.
        if (defaultLocale == null) {
            defaultLocale = new DefaultLocale();
        }
        return defaultLocale;
    }
}
