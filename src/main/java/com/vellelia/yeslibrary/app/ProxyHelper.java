package com.vellelia.yeslibrary.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Finds the FormActivity that hosts a fragment or that a context belongs to.
 */
public final class ProxyHelper {

	private ProxyHelper() {
	}

	/**
	 * Null when the fragment is detached or hosted by another activity.
	 */
	@Nullable
	public static FormActivity getFormActivity(Fragment fragment) {
		return getFormActivity(fragment.getActivity());
	}

	/**
	 * Looks through context wrappers; null when no FormActivity is found.
	 */
	@Nullable
	public static FormActivity getFormActivity(@Nullable Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof FormActivity) {
				return (FormActivity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}
}
