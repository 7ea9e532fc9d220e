package com.vellelia.yeslibrary.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellelia.yeslibrary.authen.syncaccount.AccountHelp;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;

/**
 * Boots the core: registers for the init broadcasts, asks YigoCoreService to initialize against
 * the manifest's URL, shows the progress it reports, and opens the start form when it is done. An
 * init error is shown here and in a message dialog.
 */
public class LaunchActivity extends BeforeInitActivity {
	private TextView messageView;
	private ProgressBar progressBar;

	private final BroadcastReceiver initReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getIntExtra(AppInterface.EXTRA_INIT_CODE, AppInterface.INIT_ERROR)) {
				case AppInterface.INIT_PROGRESS:
					AppInterface.InitProgress progress = intent.getParcelableExtra(AppInterface.EXTRA_INIT_RESULT);
					if (progress != null) {
						messageView.setText(progress.message);
						progressBar.setMax(progress.maxProgress);
						progressBar.setProgress(progress.currentProgress);
					}
					break;
				case AppInterface.INIT_MAIN:
					// The sync adapter resyncs the metadata from the URL that init stored.
					AccountHelp accountHelp = new AccountHelp(getApplicationContext());
					accountHelp.addAccount();
					accountHelp.syncAutomatic();
					Intent startFormIntent = intent.getParcelableExtra(AppInterface.EXTRA_INIT_RESULT);
					startActivity(startFormIntent);
					finish();
					break;
				case AppInterface.INIT_ERROR:
					String message = intent.getStringExtra(AppInterface.EXTRA_INIT_RESULT);
					messageView.setText(message);
					DialogHelper.showMessage(LaunchActivity.this, message);
					break;
			}
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		messageView = new TextView(this);
		messageView.setGravity(Gravity.CENTER);
		layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);

		AppInterface.registerInitReceiver(this, initReceiver);
		// A recreated activity (e.g. after rotation) keeps waiting for the init already running.
		if (savedInstanceState == null) {
			Boolean isLocalMode = null;
			if (getIntent().hasExtra(AppInnerInterface.IS_LOCAL_MODE)) {
				isLocalMode = getIntent().getBooleanExtra(AppInnerInterface.IS_LOCAL_MODE, false);
			}
			AppInterface.initMain(this, AppInterface.getURL(this), AppInnerInterface.DEFAULT_NET_TIMEOUT, isLocalMode);
		}
	}

	@Override
	protected void onDestroy() {
		DefaultApplication.getAppProxy(this).unregisterLocalReceiver(initReceiver);
		super.onDestroy();
	}
}
