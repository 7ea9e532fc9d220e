/*
 * Copies the checksum of each metadata file from the manifest in the solution directory into the
 * "Config.md5" preferences, so later update checks have local values to compare. The manifest is
 * named after the app key plus ".md5", or "Config.md5" when there is no key.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

class ProcessZipMeta implements Callable<Boolean> {
	private final Context context;
	private final SharedPreferences metaMD5;

	ProcessZipMeta(Context context) {
		this.context = context;
		this.metaMD5 = context.getSharedPreferences("Config.md5", Context.MODE_PRIVATE);
	}

	/**
	 * 读取解决方案目录下的MD5清单文件，并将各文件的MD5存储到SP里
	 *
	 * @return 是否完成
	 * @throws Exception
	 */
	@Override
	public Boolean call() throws Exception {
		File targetDirectory = AppProxyHelper.getSolutionPath(context);
		String appkey = AppInterface.getAppKey(context);
		String key = TextUtils.isEmpty(appkey) ? "Config.md5" : appkey + ".md5";
		Map<String, String> fileMD5Map = CoreServiceUtils.getMD5(new File(targetDirectory, key));
		SharedPreferences.Editor editor = metaMD5.edit();
		for (Map.Entry<String, String> entry : fileMD5Map.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		// Entries are only added or overwritten, so names already stored but missing from the
		// manifest stay in the preferences.
		SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
		return true;
	}
}
