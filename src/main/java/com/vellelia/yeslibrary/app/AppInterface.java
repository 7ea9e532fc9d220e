/*
 * Public entry point of the library for the host app. It forwards service start, clear, version
 * check and APK download requests to AppInnerInterface and AppVersionUpdateHelper. It also reads
 * the library's settings from the application's manifest meta-data. Each typed getter goes through
 * getMetaValue, which gives null for a missing entry or any failure, so the getter falls back to
 * its default. InitProgress is a Parcelable progress record that can travel inside an Intent
 * extra.
 */
package com.vellelia.yeslibrary.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.coreservice.AppVersionUpdateHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

public final class AppInterface {
	public static final String EXTRA_INIT_CODE = "InitCode";
	public static final String EXTRA_INIT_RESULT = "InitResult";
	public static final String EXTRA_LOGIN_TOKEN = "loginToken";
	/**
	 * Values of EXTRA_INIT_CODE. INIT_ERROR is what catchInitErrorIntent broadcasts, INIT_MAIN and
	 * INIT_CLEAR are sent to the core service, and AppInnerInterface adds INIT_SYNC as 100.
	 */
	public static final int INIT_ERROR = -1;
	public static final int INIT_PROGRESS = 0;
	public static final int INIT_MAIN = 1;
	public static final int INIT_CHECK_VERSION = 2;
	public static final int INIT_DOWNLOAD_APK = 3;
	public static final int INIT_CLEAR = 4;
	/**
	 * Progress of initialisation as a message plus a current and a maximum step count.
	 */
	public static class InitProgress implements Parcelable {
		public @NonNull String message;
		public int maxProgress;
		public int currentProgress;
		public InitProgress (@NonNull String message, int maxProgress, int currentProgress) {
			this.message = message;
			this.maxProgress = maxProgress;
			this.currentProgress = currentProgress;
		}
		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Write order must match the read order in CREATOR: message, then maxProgress, then
			// currentProgress. Changing one side alone shifts every field that follows.
			dest.writeString(this.message);
			dest.writeInt(this.maxProgress);
			dest.writeInt(this.currentProgress);
		}
		public static final Creator<InitProgress> CREATOR = new Creator<InitProgress>() {
			@Override
			public InitProgress createFromParcel(Parcel source) {
				String message = source.readString();
				int maxProgress = source.readInt();
				int currentProgress = source.readInt();
				return new InitProgress(message, maxProgress, currentProgress);
			}
			@Override
			public InitProgress[] newArray(int size) {
				return new InitProgress[size];
			}
		};
	}
	/**
	 * Names of meta-data entries read from the host app's manifest.
	 */
	private static final String META_URL = "com_vellelia_yeslibrary_URL";
	private static final String META_GUIDE_IMAGES = "com_vellelia_yeslibrary_GUIDE_IMAGES";
	private static final String META_APP_KEY = "com_vellelia_yeslibrary_APP_KEY";
	private static final String META_LOCAL_META_FILE ="com_vellelia_yeslibrary_LOCAL_META_FILE"; 
	private static final String META_CA_CERTIFICATE_FILE = "com_vellelia_yeslibrary_CA_CERTIFICATE_FILE";
	private static final String META_WEB_SOCKET_PORT = "com_vellelia_yeslibrary_WEB_SOCKET_PORT";
	private static final String META_LOCAL_MODE = "com_vellelia_yeslibrary_LOCAL_MODE";
	private static final String META_NOT_RUN_IN_SIMULATOR = "com_vellelia_yeslibrary_NOT_RUN_IN_SIMULATOR";
	private static final String META_NOT_RUN_IN_ROOT = "com_vellelia_yeslibrary_NOT_RUN_IN_ROOT";
	private static final String SINGLE_CLICK_INTERVAL = "com_vellelia_yeslibrary_SINGLE_CLICK_INTERVAL";
	/**
	 * Set by the host app to replace LaunchActivity in startLaunchActivity; left null, the default
	 * is used.
	 */
	@Nullable
	public static Class launchActivityClass;
	public static void registerInitReceiver(Context context,
			BroadcastReceiver receiver) {
		AppInnerInterface.registerInitReceiver(context, receiver);
	}
	public static void initMain(final Context context, final String url, final int netTimeOut, @Nullable Boolean isLocalMode) {
		AppInnerInterface.initMain(context, url, netTimeOut, isLocalMode);
	}
	public static void initMain(final Context context, final String url, final int netTimeOut) {
		// Passing null leaves the local-mode extra unset, so the service applies its own choice.
		AppInnerInterface.initMain(context, url, netTimeOut, null);
	}
	/**
	 * 检查更新
	 * 
	 * @param context
	 */
	public static void checkVersion(final Context context) {
		AppVersionUpdateHelper.checkVersion(context);
	}
	/**
	 * 下载Apk
	 * 
	 * @param context
	 */
	public static void downloadApk(Context context) {
		AppVersionUpdateHelper.downloadApk(context);
	}
	public static void clear(final Context context) {
		AppInnerInterface.clear(context);
	}
	public static String getMetaStringValue(Context context, String name, String def) {
		Object val = getMetaValue(context, name);
		if (val != null) {
			return TypeConvertor.toString(val);
		}
		return def;
	}
	/**
	 * Example: with the entry absent, getWebSocketPort returns -1 and getSingleClickInterval
	 * returns 500. With the entry present, TypeConvertor turns the stored object into the int.
	 */
	public static int getMetaIntValue(Context context, String name, int def) {
		Object val = getMetaValue(context, name);
		if (val != null) {
			return TypeConvertor.toInteger(val);
		}
		return def;
	}
	public static boolean getMetaBooleanValue(Context context, String name, boolean def) {
		Object val = getMetaValue(context, name);
		if (val != null) {
			return TypeConvertor.toBoolean(val);
		}
		return def;
	}
	@Nullable
	private static Object getMetaValue(Context context, String name) {
		// Null inputs and every exception, such as PackageManager.NameNotFoundException, give
		// null, which each getter treats as use-the-default.
		if (context == null || name == null) {
			return null;
		}
		Object ret = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			// GET_META_DATA is needed; without it ApplicationInfo.metaData is not filled.
			ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = null;
			if (appInfo != null) {
				metaData = appInfo.metaData;
			}
			if (metaData != null) {
				ret = metaData.get(name);
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
		return ret;
	}
	public static String getURL(Context context) {
		return getMetaStringValue(context, META_URL, "");
	}
	@Nullable
	public static String[] getGuideImages(Context context) {
		String guide = getMetaStringValue(context, META_GUIDE_IMAGES, "");
		String[] images = null;
		// Example: "a.png,b.png" gives {"a.png", "b.png"}; spaces around commas are kept, and an
		// empty or missing entry gives null, not an empty array.
		if (!TextUtils.isEmpty(guide)) {
			images = guide.split(",");
		}
		return images;
	}
	public static String getAppKey(Context context) {
		return getMetaStringValue(context, META_APP_KEY, "");
	}
	public static String getLocalMetaFile(Context context) {
		return getMetaStringValue(context, META_LOCAL_META_FILE, "");
	}
	public static String getCACertificateFile(Context context) {
		return getMetaStringValue(context, META_CA_CERTIFICATE_FILE, "");
	}
	public static int getWebSocketPort(Context context) { return getMetaIntValue(context, META_WEB_SOCKET_PORT, -1);
	}
	public static boolean localMode(Context context) {
		return getMetaBooleanValue(context, META_LOCAL_MODE, false);
	}
	public static boolean notRunInSimulator(Context context) { return getMetaBooleanValue(context, META_NOT_RUN_IN_SIMULATOR, false);
	}
	public static boolean notRunInRoot(Context context) { return getMetaBooleanValue(context, META_NOT_RUN_IN_ROOT, false);
	}
	public static int getSingleClickInterval(Context context) { return getMetaIntValue(context, SINGLE_CLICK_INTERVAL, 500);
	}
	public static IntentFilter newAfterLoginIntentFilter() {
		return AppInnerInterface.newAfterLoginIntentFilter();
	}
	public static void startLaunchActivity(Context context) {
		Class activityCls = AppInterface.launchActivityClass;
		if (activityCls == null) {
			activityCls = LaunchActivity.class;
		}
		// REORDER_TO_FRONT reuses a running instance of the launch activity instead of creating
		// another.
		Intent intent = new Intent(context, activityCls).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}
}
