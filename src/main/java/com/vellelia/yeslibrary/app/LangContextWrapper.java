/*
 * Applies the language and country from app data to Android contexts, but only when multi-language
 * is enabled and the system language is not in use. wrap returns a wrapper around a context that
 * carries the new configuration. setLocale updates the resources of a context, and of its
 * application context, in place. Both rely on getConfig, which builds a new configuration only
 * when the current locale differs.
 */
package com.vellelia.yeslibrary.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.util.MetaUtil;

import java.util.Locale;

public class LangContextWrapper extends ContextWrapper{

    public LangContextWrapper(Context base) {
        super(base);
    }

    /**
     * Always returns a new wrapper. On JELLY_BEAN_MR1 and later it wraps a fresh configuration
     * context; before that it updates the context's shared Resources and wraps the original.
     */
    public static ContextWrapper wrap(Context context) {
        IAppData appData = getAppData(context);
        if (needRefreshLocale(appData)) {
            Configuration configuration = getConfig(appData, context);
            if (null != configuration) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    context = context.createConfigurationContext(configuration);
                } else {
                    Resources resources = context.getResources();
                    DisplayMetrics metrics = resources.getDisplayMetrics();
                    resources.updateConfiguration(configuration, metrics);
                }
            }
        }
        return new LangContextWrapper(context);
    }

    /**
     * Returns false when no refresh is needed. Otherwise the result reflects only the given
     * context, though the application context is updated too when it is a different object.
     */
    public static boolean setLocale(Context context) {
        IAppData appData = getAppData(context);
        if (!needRefreshLocale(appData)) {
            return false;
        }
        boolean result = setContextLocale(appData, context);
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != context) {
            setContextLocale(appData, applicationContext);
        }
        return result;
    }

    @Nullable
    private static Configuration getConfig(IAppData appData, Context applicationContext) {
        String lang = appData.getLanguage();
        String country = appData.getCountry();
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(country)) {
            return null;
        }
        // Copying leaves the resources' live configuration untouched until the caller applies the
        // result.
        Configuration configuration = new Configuration(applicationContext.getResources().getConfiguration());
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        if (!(locale.getLanguage().equalsIgnoreCase(lang)) ||
                !(locale.getCountry().equalsIgnoreCase(country))) {
            Locale newLocale = new Locale(lang, country);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(newLocale);
            } else {
                configuration.locale = newLocale;
            }
            return configuration;
        }
        return null;
    }

    private static boolean setContextLocale(IAppData appData, Context applicationContext) {
        Configuration configuration = getConfig(appData, applicationContext);
        if (null != configuration) {
            Resources resources = applicationContext.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
            return true;
        }
        return false;
    }

    private static IAppData getAppData(Context applicationContext) {
        return DefaultApplication.getAppProxy(applicationContext).getAppData();
    }

    /**
     * Any exception from the factory checks is logged and counted as no refresh.
     */
    private static boolean needRefreshLocale(IAppData appData) {
        boolean result = false;
        try {
            IMetaFactory factory = appData.getMetaFactory();
            if (MetaUtil.isEnableMultiLang(factory) && !MetaUtil.isSysLanguage(factory)) {
                result = true;
            }
            return result;
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return false;
    }
}
