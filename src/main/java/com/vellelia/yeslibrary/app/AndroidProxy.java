/*
 * Links a form to its current fragment and activity and routes UI requests through them. Fragments
 * and activities are held in soft references that bind replaces and unbind clears, so every
 * accessor may return null. The forwarding methods for progress and startActivity do nothing when
 * their target is gone, and finish reports whether it found one. Permission and activity callbacks
 * go to a FormFragmentProxy built once for the form.
 */
package com.vellelia.yeslibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.ui.app.FormFragmentProxy;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.app.IPermissionsCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.CheckPermissionTask;

import java.lang.ref.SoftReference;

public class AndroidProxy implements IAndroidProxy {
	/**
	 * Soft references let the garbage collector reclaim a fragment or activity this proxy still
	 * points to; null means nothing is bound.
	 */
	private SoftReference<Fragment> fgm;
	private SoftReference<FormActivity> act;
	private final FormFragmentProxy proxy;
	private IForm form;

	public AndroidProxy(IForm form) {
		this.form = form;
		proxy = new FormFragmentProxy(form);
	}

	@Nullable
	@Override
	public Fragment getFragment() {
		return fgm == null ? null : fgm.get();
	}

	@Nullable
	@Override
	public FormActivity getActivity() {
		return act == null ? null : act.get();
	}

	@Override
	public void bindFragment(Fragment formFragment) {
		if (this.fgm != null) {
			this.fgm.clear();
		}

		this.fgm = new SoftReference<Fragment>(formFragment);
	}

	@Override
	public void unbindFragment() {
		if (fgm != null) {
			fgm.clear();
			fgm = null;
		}
	}

	@Override
	public void bindActivity(FormActivity formActivity) {
		if (this.act != null) {
			this.act.clear();
		}

		this.act = new SoftReference<FormActivity>(formActivity);
	}

	@Override
	public void unbindActivity() {
		// The progress indicator is dismissed before the activity reference is dropped, since
		// getProgress can no longer reach it afterwards.
		if (act != null) {
			// the soft reference may already have been cleared by the GC
			FormActivity activity = act.get();
			IActivityProgress p = activity == null ? null : activity.getProgress();
			if (p != null) {
				p.dismiss(true);
			}
			act.clear();
			act = null;
		}
	}

	@Override
	public IActivityProgress getProgress() {
		FormActivity activity = getActivity();
		return activity == null ? null : activity.getProgress();
	}

	@Override
	public void setProgress(@Nullable IActivityProgress progress) {
		FormActivity activity = getActivity();
		if (activity != null) {
			activity.setProgress(progress);
		}
	}

	@Override
	public int addPermissionsCallback(IPermissionsCallback callback) {
		return proxy.addPermissionsCallback(callback);
	}

    @Override
    public void checkPermission(Runnable onGranted, IOnError onDenied, String... permissions) {
        // Each call builds a fresh CheckPermissionTask with the given callbacks and runs it
        // immediately.
        new CheckPermissionTask(form, onGranted, onDenied, permissions).run();
    }

    @Override
	public int addCallback(IActivityCallback callback) {
		return proxy.addCallback(callback);
	}

	@Override
	public FormFragmentProxy getProxy() {
		return proxy;
	}

	@Override
	public void startActivity(Intent intent) {
		Activity activity = getActivity();
		if (activity != null) {
			activity.startActivity(intent);
		}
	}

	@Override
	public boolean finish() {
		Fragment fragment = getFragment();
		// A bound dialog fragment is dismissed instead of finishing the host activity; otherwise
		// the bound activity finishes. Returns false when no dialog fragment is bound and the
		// activity is gone.
		if (fragment != null && (fragment instanceof DialogFragment)) {
			((DialogFragment) fragment).dismiss();
			return true;
		} else {
			Activity activity = getActivity();
			if (activity != null) {
				activity.finish();
				return true;
			}
		}

		return false;
	}
}
