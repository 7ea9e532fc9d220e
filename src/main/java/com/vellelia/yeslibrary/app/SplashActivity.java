/*
 * Routes a fresh launch either to the guide pages or to the app's launch activity, then finishes
 * itself; a change of version code decides which.
 */
package com.vellelia.yeslibrary.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.common.util.SharedPreferencesUtils;
import com.vellelia.yeslibrary.guidepage.GuideActivity;

public class SplashActivity extends BeforeInitActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		LoginUtils.setSingleLoginToken(intent.getStringExtra("loginToken"));
		// When the intent only brought an existing task to the front, no routing is done and the
		// activity just finishes.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
			boolean showGuide = false;
			if (AppInterface.getGuideImages(this) != null) {
				int versionCode = (int) AppProxyHelper.getVersionCode(this);
				int versionCodeLast = SharedPreferencesUtils.getInt(this, "setting", "VERSION_CODE", 0);
				// The stored VERSION_CODE defaults to 0, so with guide images present a first run
				// at versionCode 12 shows the guide.
				if (versionCodeLast != versionCode) {
					showGuide = true;
				}
			}
			if (showGuide) {
				Intent guideIntent = new Intent(this, GuideActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(guideIntent);
				finish();
				return;
			} else {
				AppInterface.startLaunchActivity(this);
			}
		}
		finish();
	}

}
