package com.vellelia.yeslibrary.app;

import android.content.Context;

import com.vellelia.yeslibrary.common.util.FileHelper;

/**
 * Local settings of the app that can be reset.
 */
public final class SettingOption {

	private SettingOption() {
	}

	/**
	 * Deletes the local metadata: the solution folder and the records of the files' MD5s and
	 * downloads, so the next init unpacks and syncs the solution anew.
	 */
	public static void clearMate(Context context) {
		FileHelper.deleteFile(AppProxyHelper.getSolutionPath(context));
		context.getSharedPreferences("Config.md5", Context.MODE_PRIVATE).edit().clear().commit();
		context.getSharedPreferences("DownloadMeta.list", Context.MODE_PRIVATE).edit().clear().commit();
	}
}
