/*
 * Runnable that LogoutClickListener passes to LoginCallback when the form has a fragment; when
 * run, it reports the logout result for that fragment to AppProxyHelper.
 */
package com.vellelia.yeslibrary.ui.exception;

import android.support.v4.app.Fragment;

import com.vellelia.yeslibrary.app.AppProxyHelper;

class FragmentLogoutTask implements Runnable {
	final LogoutClickListener listener;
	final Fragment fragment;

	public FragmentLogoutTask(LogoutClickListener listener, Fragment fragment) {
		super();
		this.listener = listener;
		this.fragment = fragment;
	}

	@Override
	public void run() {
		AppProxyHelper.onLogoutActivityResult(fragment);
	}
}
