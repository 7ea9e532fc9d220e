package com.vellelia.yeslibrary.ui.app;

import android.os.Bundle;
import android.view.MenuItem;

import com.vellelia.yeslibrary.app.BaseActivity;

/**
 * The default login screen: hosts DefaultLoginFragment, whose arguments are this intent's extras
 * (isEnableMultiLang, isDisableKeyboard). The fragment finishes the activity once logged in; the
 * starting FormActivity then reads the login state in its result callback.
 */
public class DefaultLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            DefaultLoginFragment fragment = new DefaultLoginFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? extras : new Bundle());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The fragment shows the up arrow; it leaves the login like the cancel button.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
