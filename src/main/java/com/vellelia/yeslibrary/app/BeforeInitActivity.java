package com.vellelia.yeslibrary.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

/**
 * Base of the screens shown before the core is initialized (splash, guide, launch). No metadata is
 * loaded yet, so they use neither the metadata's language nor an action bar.
 */
public abstract class BeforeInitActivity extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
}
