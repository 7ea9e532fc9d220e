/*
 * Turns dotted version strings into comparable numbers, and checks the server version read through
 * the app proxy's metadata against a required one.
 */
package com.vellelia.yeslibrary.common.def;

import android.text.TextUtils;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LogUtils;

public class ServerVersion {
	public static final double UNKNOWVERSION = Double.MAX_VALUE;

	public static double parse(String value) {
		try {
			if (!TextUtils.isEmpty(value)) {
				// Each part is weighted by a descending power of 1000, starting at 1000 squared,
				// so "3.2.1" becomes 3·1,000,000 + 2·1,000 + 1 = 3,002,001.
				double sum = 0;
				int s = 2;
				String[] toK = value.split("\\.");
				for (int k = 0; k < toK.length; k++) {
					sum += Float.valueOf(toK[k]) * Math.pow(1000, s--);
				}
				return sum;
			} else {
				// Null or empty text maps to Double.MAX_VALUE, which compares as at least as new
				// as any parsed version.
				return UNKNOWVERSION;
			}
		} catch (Exception e) {
			// A part that Float cannot parse, such as "3.x", ends up here.
			return UNKNOWVERSION;
		}
	}

	// 从元数据中读出服务器版本
	public static String getCurServerVersion(IAppProxy appProxy) throws Exception {
		return appProxy.getMetaFactory().getMobileDef(null).getServerVersion();
	}

	public static boolean checkVersion(IAppProxy appProxy, String version) {
		try {
			String curVersion = getCurServerVersion(appProxy);
			if (parse(curVersion) >= parse(version)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			// A failed metadata lookup is logged and treated as compatible.
			return true;
		}
	}
}
