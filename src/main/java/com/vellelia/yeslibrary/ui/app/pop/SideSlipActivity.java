/*
 * Hosts a PopFragment in a layout with an optional toolbar, both configured from the launching
 * intent's extras. onCreate reuses a fragment the fragment manager restored, or adds a new one
 * that takes the intent extras as its arguments. The showToolBar flag read in onCreate is used
 * later by onPostCreate, so the toolbar setup depends on that order.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AfterInitActivity;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;

public class SideSlipActivity extends AfterInitActivity {

    private boolean showToolBar;// 是否显示ToolBar

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideslip);

        // After a configuration change the fragment manager already holds the fragment, so reusing
        // it avoids stacking a second copy in the container.
        Object existing = getSupportFragmentManager().findFragmentById(R.id.form_fragment);
        boolean restored = existing instanceof PopFragment;
        PopFragment fragment = restored ? (PopFragment) existing : new PopFragment();

        // 设置传递的参数
        Intent intent = getIntent();
        // A missing extra counts as true, so the toolbar shows unless the caller turns it off.
        showToolBar = intent.getBooleanExtra("showToolBar", true);
        if (showToolBar) {
            fragment.setHasOptionsMenu(true);
        }
        // Only a new fragment gets the extras and is added; a restored one keeps its earlier
        // arguments.
        if (!restored) {
            fragment.setArguments(intent.getExtras());

            getSupportFragmentManager().beginTransaction().add(R.id.form_fragment, fragment).commit();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // 初始化标题栏
        initToolBar();
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.form_toolbar);
        if (!showToolBar) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        toolbar.setTitle(title == null ? "" : title);
        // Reading the extra as Serializable gives null when it is absent, so the default colour is
        // kept; a non-Integer value would throw ClassCastException.
        Integer backColor = (Integer) intent.getSerializableExtra("backColor");
        if (backColor != null) {
            toolbar.setBackgroundColor(backColor);
        }
        Integer foreColor = (Integer) intent.getSerializableExtra("foreColor");
        if (foreColor != null) {
            toolbar.setTitleTextColor(foreColor);
        }
        String leftIcon = intent.getStringExtra("leftIcon");
        Drawable drawable = null;
        if (!TextUtils.isEmpty(leftIcon)) {
            drawable = AppProxyHelper.getDrawable(DefaultApplication.getAppProxy(this), leftIcon);
        }
        // The built-in back arrow is used when leftIcon is empty or cannot be turned into a
        // drawable.
        if (drawable == null) {
            toolbar.setNavigationIcon(R.drawable.ic_ab_back_material);
        } else {
            toolbar.setNavigationIcon(drawable);
        }
    }
}
