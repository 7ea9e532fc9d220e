package com.vellelia.yeslibrary.app;

import android.content.res.Resources;
import android.support.annotation.StringRes;

/**
 * The application's resources and system services, as every IAppProxy offers them.
 */
public interface BaseAppProxy {

	String getString(@StringRes int resId, Object... formatArgs);

	/**
	 * Text of a string resource for messages; the same text as getString.
	 */
	String getResText(@StringRes int resId, Object... formatArgs);

	Resources getResources();

	Object getSystemService(String name);
}
