package com.vellelia.yeslibrary.common.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts between dp, sp and pixels with the display metrics that AppData passes to init.
 * Until then the system metrics are used. Results are rounded to the nearest pixel.
 */
public final class MetricsUtil {
	private static float density;
	private static int densityDpi;
	private static float scaledDensity;

	static {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		init(dm.density, dm.densityDpi, dm.scaledDensity);
	}

	private MetricsUtil() {
	}

	public static void init(float density, int densityDpi, float scaledDensity) {
		MetricsUtil.density = density;
		MetricsUtil.densityDpi = densityDpi;
		MetricsUtil.scaledDensity = scaledDensity;
	}

	public static int dip2px(float dip) {
		return (int) (dip * density + 0.5f);
	}

	public static int px2dip(float px) {
		return (int) (px / density + 0.5f);
	}

	public static int sp2px(float sp) {
		return (int) (sp * scaledDensity + 0.5f);
	}
}
