package com.vellelia.yeslibrary.app;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the activities shown after init. Their context carries the language that the
 * multi-language metadata chose (LangContextWrapper).
 */
public abstract class BaseActivity extends AppCompatActivity {

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LangContextWrapper.wrap(newBase));
	}
}
