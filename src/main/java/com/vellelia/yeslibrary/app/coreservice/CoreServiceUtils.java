/*
 * Static helpers that the core service uses during start-up. appStartInit builds and installs the
 * global meta factory from the solution directory and then fills the app data with url, timeout,
 * locale, time zone and factory. decompressMetaFile seeds an empty solution directory from a
 * bundled zip asset. checkAndUpdateMetaFiles and createStartForm run the meta update and build the
 * configured start form. getMD5 parses a checksum list into a sorted path-to-hash map.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ZipUtils;
import com.vellelia.yeslibrary.meta.factory.DefaultMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

class CoreServiceUtils {
    static void appStartInit(YigoCoreService context, String url, int timeout) throws Exception {
        File file = AppProxyHelper.getSolutionPath(context);
        // The factory is set as the global instance before init and preLoadEntity run, and before
        // the app data refers to it.
        DefaultMetaFactory metaFactory = new DefaultMetaFactory(file.getPath());
        MetaFactory.setGlobalInstance(metaFactory);
        metaFactory.init();
        metaFactory.preLoadEntity();

        IAppProxy appProxy = DefaultApplication.getAppProxy(context);
        // The proxy is cleared before new settings go into its app data.
        appProxy.clear();
        IAppData appData = appProxy.getAppData();
        appData.setUrl(url);
        appData.setTimeout(timeout);

        Locale locale = Locale.getDefault();
        // This gives a tag such as "zh-CN" from language "zh" and country "CN". With no country
        // the result ends in a dash, for example "en-".
        appData.setLocale(locale.getLanguage() + "-" + locale.getCountry());

        // When multi-language is on and the system language is not used, a saved locale replaces
        // the default one set above.
        if (MetaUtil.isEnableMultiLang(metaFactory) && !MetaUtil.isSysLanguage(metaFactory)) {
            appData.restoreSavedLocale();
        }

        appData.setTimeZone(TimeZone.getDefault().getID());
        appData.setMetaFactory(metaFactory);
        appProxy.getResourceManager().init();

        // The temporary client ID is fetched last, after the url, timeout and meta factory are
        // stored in appData.
        appData.setTempClientID(ServiceProxyFactory.newServiceProxy(null, appProxy).getTempClientID());
    }

    static void checkAndUpdateMetaFiles(YigoCoreService context, @Nullable ProgressPublish progressPublish, String url) throws Exception {
        // This runs the update synchronously on the caller's thread; progressPublish may be null.
        new UpdateCallable(context, progressPublish, url, 30000).call();
    }

    @NonNull
    static IForm createStartForm(YigoCoreService context) throws Exception {
        IAppProxy appProxy = DefaultApplication.getAppProxy(context);

        // The start form key is looked up from the solution of the global meta factory, so
        // appStartInit must already have run.
        String startFormKey = appProxy.getMetaFactory().getSolution().getStartForm(context);
        if (TextUtils.isEmpty(startFormKey)) {
            String appKey = AppInterface.getAppKey(context);
            // A missing start form key is reported as ViewException 96 with the app key in the
            // message.
            throw new ViewException(96, new ErrorInfo(R.string.NoStartForm, appKey));
        }
        return DefaultApplication.getAppProxy(context).newForm(startFormKey, null, null);
    }

    static void decompressMetaFile(YigoCoreService context, ProgressPublish progressPublish) throws Exception {
        String localMetaFile = AppInterface.getLocalMetaFile(context);

        File solutionPath = AppProxyHelper.getSolutionPath(context);
        // Decompression only happens when the solution directory is absent or empty and an asset
        // name is configured, so existing metadata is never overwritten.
        if ((solutionPath == null || solutionPath.list() == null || solutionPath.list().length == 0) && !TextUtils.isEmpty(localMetaFile)) {
            progressPublish.publishMessage(context.getResources().getString(R.string.init_decompress_local_meta));
            InputStream in = context.getAssets().open(localMetaFile);
            ZipUtils.decompressZip2File(in, solutionPath);

            // ProcessZipMeta runs only after a fresh decompression.
            new ProcessZipMeta(context).call();
        }
    }

    static Map<String, String> getMD5(File file) {
        // A TreeMap keeps paths sorted; a repeated path keeps the value from its last line.
        Map<String, String> map = new TreeMap<>();
        if (file.exists()) {
            FileInputStream fis = null;
            InputStreamReader isr = null;
            BufferedReader br = null;

            try {
                fis = new FileInputStream(file);
                isr = new InputStreamReader(fis);
                br = new BufferedReader(isr);

                String line;
                // Reading stops at end of file, where readLine returns null, and also at the first
                // empty line.
                while (!TextUtils.isEmpty((line = br.readLine()))) {
                    // Each line has the form "path*hash". For example, "meta\a.xml * abc123"
                    // becomes the key "meta/a.xml" with value "abc123" on Android. Lines without
                    // exactly one '*' are skipped.
                    String[] parts = line.split("\\*");
                    if (parts.length == 2) {
                        String key = parts[0].trim().replace('\\', File.separatorChar);
                        String value = parts[1].trim();
                        map.put(key, value);
                    }
                }
            } catch (Exception e) {
                // A read error is logged and the entries parsed so far are returned; a missing
                // file yields an empty map.
                LogUtils.printStackTrace(e);
            } finally {
                if (br != null) {
                    try {
                        // Closing the BufferedReader also closes the reader and file stream it
                        // wraps.
                        br.close();
                    } catch (Exception e) {
                        LogUtils.printStackTrace(e);
                    }
                }
            }
        }
        return map;
    }
}
