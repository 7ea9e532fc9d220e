/*
 * Checks for and downloads a newer APK in two steps through the core service, using a properties
 * file on the server. checkVersion and downloadApk only start YigoCoreService with an InitCode.
 * CheckVersionRunnable downloads the properties into the cache directory and compares
 * CurrentVersion with the installed version code. It then broadcasts true or false and keeps the
 * file only when an update exists. DownloadApkRunnable depends on that kept file: it reuses or
 * downloads the APK named after that version, checks its MD5 against AppMD5, and broadcasts a
 * FileProvider Uri. Both steps prune the ApkCache directory and report failures through
 * AppInnerInterface.catchInitErrorIntent.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.HttpURLDownload;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.MD5Helper;
import com.vellelia.yeslibrary.common.util.FileHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppVersionUpdateHelper {
    /**
     * 当前版本
     */
    private static final String PROPERTY_CURRENT_VERSION = "CurrentVersion";
    /**
     * 新版本apk的下载路径
     */
    private static final String PROPERTY_APP_PATH = "AppPath";
    /**
     * 新版本apk的md5值
     */
    private static final String PROPERTY_APP_MD5 = "AppMD5";

    /**
     * 检查版本是否需要升级
     */
    public static void checkVersion(Context context) {
        Intent intent = new Intent(context, YigoCoreService.class);
        intent.putExtra("InitCode", AppInterface.INIT_CHECK_VERSION);
        context.startService(intent);
    }

    /**
     * 下载新版本的apk，该方法只能在检查版本更新完成后调用，否则会抛异常。
     */
    public static void downloadApk(Context context) {
        Intent intent = new Intent(context, YigoCoreService.class);
        intent.putExtra("InitCode", AppInterface.INIT_DOWNLOAD_APK);
        context.startService(intent);
    }

    private static File getAppVersionFile(Context context) {
        return new File(context.getCacheDir(), "AppVersion.cfg");
    }

    private static File getDownloadApkParentFile(Context context) {
        return new File(context.getFilesDir(), "ApkCache");
    }

    /**
     * For example, package com.x.app and build 42 give "com.x.app_build_42.apk".
     */
    private static String getDownloadApkFileName(Context context, long build) {
        return context.getPackageName() + "_build_" + build + ".apk";
    }

    private static HttpURLDownload newHttpURLDownload(Context context, String path) throws Exception {
        IAppProxy appProxy = DefaultApplication.getAppProxy(context);
        // This picks the separator so that splitter plus path has exactly one slash after bin.
        // "/bin" + "/v.cfg" and "/bin/" + "v.cfg" both give "/bin/v.cfg". An empty path would fail
        // in charAt, but both callers reject empty paths first.
        String splitter = path.charAt(0) == '/' ? "/bin" : "/bin/";
        return new HttpURLDownload(appProxy.getAppData().getUrl(), splitter, path);
    }

    @Nullable
    private static String getProperty(Context context, Properties properties, String key) {
        // An entry prefixed with the package name wins over the plain key. For package com.x.app,
        // "com.x.app.AppPath" is looked up before "AppPath", so one file can serve several apps.
        String property = properties.getProperty(context.getPackageName() + "." + key);
        if (property == null) {
            property = properties.getProperty(key);
        }
        return property;
    }

    private static void deleteDownloadApk(Context context) {
        deleteDownloadApk(context, null, null);
    }

    private static void deleteDownloadApk(Context context, @Nullable Long currentVerison, @Nullable String md5) {
        try {
            File parent = getDownloadApkParentFile(context);
            if (parent.exists()) {
                // Without a version and MD5 to match against, or when ApkCache is not a directory,
                // the whole entry is removed.
                if (currentVerison == null || TextUtils.isEmpty(md5) || !parent.isDirectory()) {
                    FileHelper.deleteFile(parent);
                    return;
                }

                String apkFileName = getDownloadApkFileName(context, currentVerison);
                for (File apk : parent.listFiles()) {
                    // Only the single file named for the given version with a matching MD5
                    // survives; every other entry is deleted.
                    if (!apkFileName.equals(apk.getName()) || !md5.equalsIgnoreCase(MD5Helper.getMD5(apk))) {
                        FileHelper.deleteFile(apk);
                    }
                }
            }
        } catch (Exception e) {
            // Cleanup failures are only logged, so they never hide the result or error being
            // reported.
            LogUtils.printStackTrace(e);
        }
    }

    static class CheckVersionRunnable implements Runnable {
        private final Context context;

        CheckVersionRunnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // These are declared outside try so the catch block can prune the cache using whatever
            // values were parsed before the failure. If the failure comes first, they are null and
            // the whole cache is cleared.
            InputStream in = null;
            Long currentVersion = null;
            String md5 = null;
            boolean needlDownload = false;

            try {
                IAppProxy appProxy = DefaultApplication.getAppProxy(context);
                MetaMobileDef mobileDef = appProxy.getMetaFactory().getMobileDef(null);
                if (mobileDef == null) {
                    sendResultFalse();
                    return;
                }
                String versionPath = mobileDef.getVersionPath();
                if (TextUtils.isEmpty(versionPath)) {
                    sendResultFalse();
                    return;
                }

                File versionFile = AppVersionUpdateHelper.getAppVersionFile(context);
                HttpURLDownload httpURLDownload = AppVersionUpdateHelper.newHttpURLDownload(context, versionPath);
                // The properties are downloaded straight into the cache file, which then serves as
                // the hand-off to DownloadApkRunnable.
                httpURLDownload.doRequest(versionFile);

                in = new FileInputStream(versionFile);
                Properties properties = new Properties();
                properties.load(in);

                String version = AppVersionUpdateHelper.getProperty(context, properties, PROPERTY_CURRENT_VERSION);
                String newApkPath = AppVersionUpdateHelper.getProperty(context, properties, PROPERTY_APP_PATH);
                md5 = AppVersionUpdateHelper.getProperty(context, properties, PROPERTY_APP_MD5);
                // All three keys are required here, even though only the version and MD5 are used
                // in this step, so that the file is known to be complete before the download step
                // relies on it.
                if (TextUtils.isEmpty(version) || TextUtils.isEmpty(newApkPath) || TextUtils.isEmpty(md5)) {
                    throw new RuntimeException(context.getString(R.string.VersionFileError));
                }

                currentVersion = Long.parseLong(version);

                // An update is needed only when the server version is strictly higher: installed
                // 41 against CurrentVersion 42 gives true, and 42 against 42 gives false.
                needlDownload = AppProxyHelper.getVersionCode(context) < currentVersion;
                if (!needlDownload) {
                    sendResultFalse();
                } else {
                    sendResult(true, currentVersion, md5);
                }
            } catch (Exception e) {
                // On any error the version file is removed, so a later downloadApk call fails
                // instead of using stale or partial data.
                AppVersionUpdateHelper.deleteDownloadApk(context, currentVersion, md5);
                deleteAppVersionFile();
                AppInnerInterface.catchInitErrorIntent(context, e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        LogUtils.printStackTrace(e);
                    }
                }
            }
        }

        private void sendResultFalse() {
            sendResult(false, null, null);
        }

        private void sendResult(boolean needURLDownload, @Nullable Long currentVersion, @Nullable String md5) {
            // This prunes ApkCache before broadcasting. With a version and MD5, only a matching
            // APK already downloaded is kept. With nulls, meaning no update, the cache is emptied.
            AppVersionUpdateHelper.deleteDownloadApk(context, currentVersion, md5);
            if (!needURLDownload) {
                // The version file is kept only when the result is true, because
                // DownloadApkRunnable reads it.
                deleteAppVersionFile();
            }

            Intent intent = AppInnerInterface.newInitReceiverIntent();
            intent.putExtra("InitCode", AppInterface.INIT_CHECK_VERSION);
            intent.putExtra("InitResult", needURLDownload);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        private void deleteAppVersionFile() {
            try {
                File appVersion = AppVersionUpdateHelper.getAppVersionFile(context);
                if (appVersion.exists()) {
                    FileHelper.deleteFile(appVersion);
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    static class DownloadApkRunnable implements Runnable {
        private final Context context;

        DownloadApkRunnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            InputStream in = null;
            try {
                File versionFile = AppVersionUpdateHelper.getAppVersionFile(context);
                if (!versionFile.exists()) {
                    throw new RuntimeException(context.getString(R.string.DownloadApkWithoutCheckVersion));
                }

                in = new FileInputStream(versionFile);
                Properties properties = new Properties();
                properties.load(in);

                String version = AppVersionUpdateHelper.getProperty(context, properties, PROPERTY_CURRENT_VERSION);
                String newApkPath = AppVersionUpdateHelper.getProperty(context, properties, PROPERTY_APP_PATH);
                String md5 = AppVersionUpdateHelper.getProperty(context, properties, PROPERTY_APP_MD5);
                if (TextUtils.isEmpty(version) || TextUtils.isEmpty(newApkPath) || TextUtils.isEmpty(md5)) {
                    throw new RuntimeException(context.getString(R.string.VersionFileError));
                }

                long currentVersion = Long.parseLong(version);
                File newApkFile = new File(AppVersionUpdateHelper.getDownloadApkParentFile(context), AppVersionUpdateHelper.getDownloadApkFileName(context, currentVersion));
                // A cached APK with the wrong MD5 is deleted so the next check triggers a fresh
                // download.
                if (newApkFile.exists()) {
                    if (!md5.equalsIgnoreCase(MD5Helper.getMD5(newApkFile))) {
                        FileHelper.deleteFile(newApkFile);
                    }
                }

                if (!newApkFile.exists()) {
                    HttpURLDownload httpURLDownload = AppVersionUpdateHelper.newHttpURLDownload(context, newApkPath);
                    httpURLDownload.doRequest(newApkFile);

                    // The download is checked for both existence and MD5 before it is offered.
                    if (!newApkFile.exists() || !md5.equalsIgnoreCase(MD5Helper.getMD5(newApkFile))) {
                        throw new IOException(context.getString(R.string.message_download_apk_failed));
                    }
                }

                Intent i = AppInnerInterface.newInitReceiverIntent();
                i.putExtra("InitCode", AppInterface.INIT_DOWNLOAD_APK);
                // The file is shared as a content Uri from the app's FileProvider authority, not
                // as a raw path.
                Uri uri = FileProvider.getUriForFile(context, AppProxyHelper.getFileProviderAuthority(context), newApkFile);
                i.putExtra("InitResult", uri);
                LocalBroadcastManager.getInstance(context).sendBroadcast(i);
            } catch (Exception e) {
                // After a failure the whole ApkCache is cleared, while the version file stays for
                // a retry.
                AppVersionUpdateHelper.deleteDownloadApk(context);
                AppInnerInterface.catchInitErrorIntent(context, e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        LogUtils.printStackTrace(e);
                    }
                }
            }
        }
    }
}
