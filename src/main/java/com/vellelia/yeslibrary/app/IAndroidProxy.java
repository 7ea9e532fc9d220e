/*
 * Connects a form to the fragment and FormActivity hosting it: bind and unbind calls set and clear
 * them, and the getters are nullable. It also handles activity work for the form: starting
 * activities, finishing, progress, permission checks, and result and permission callbacks keyed by
 * the request codes it returns.
 */
package com.vellelia.yeslibrary.app;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.ui.app.FormFragmentProxy;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.app.IPermissionsCallback;

public interface IAndroidProxy {

    @Nullable
    Fragment getFragment();

    void bindFragment(Fragment fragment);

    @Nullable
    FormActivity getActivity();

    void bindActivity(FormActivity activity);

    void unbindFragment();

    void unbindActivity();

    void setProgress(@Nullable IActivityProgress iProgress);

    @Nullable
    IActivityProgress getProgress();


    void startActivity(Intent intent);

    /**
     * 仅仅关闭Activity，执行退出动画
     */
    boolean finish();

    /**
     * @return 创建的requestCode
     */
    int addCallback(IActivityCallback callback);

    /**
     * @return requestCode
     */
    int addPermissionsCallback(IPermissionsCallback callback);

    void checkPermission(Runnable ready, IOnError error, String... permissions);

    /**
     * FormActivity.onKeyDown returns this proxy's onKey result.
     */
    FormFragmentProxy getProxy();
}
