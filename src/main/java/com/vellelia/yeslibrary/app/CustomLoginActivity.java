package com.vellelia.yeslibrary.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows the solution's login form (StartItem LoginForm) like any form, and finishes once the form's
 * Login script has logged in. The starting FormActivity then reads the login state in its result
 * callback.
 */
public class CustomLoginActivity extends FormActivity {
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * AFTER_LOGIN goes out before LoginUtils sets the login flag (rights and parameters are loaded
	 * in between), so the flag is checked until it is set.
	 */
	private final Runnable finishWhenLoggedIn = new Runnable() {
		@Override
		public void run() {
			if (DefaultApplication.getAppProxy(CustomLoginActivity.this).getAppData().isLogin()) {
				finish();
			} else if (!isFinishing()) {
				handler.postDelayed(this, 100);
			}
		}
	};

	private final BroadcastReceiver afterLoginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			handler.removeCallbacks(finishWhenLoggedIn);
			finishWhenLoggedIn.run();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DefaultApplication.getAppProxy(this).registerLocalReceiver(afterLoginReceiver, AppInterface.newAfterLoginIntentFilter());
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(finishWhenLoggedIn);
		DefaultApplication.getAppProxy(this).unregisterLocalReceiver(afterLoginReceiver);
		super.onDestroy();
	}
}
