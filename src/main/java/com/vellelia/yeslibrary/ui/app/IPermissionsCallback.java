package com.vellelia.yeslibrary.ui.app;

import android.support.annotation.NonNull;

/**
 * 权限处理的回调方法
 */

public interface IPermissionsCallback {

    /**
     * 权限处理的回调方法
     *
     * @param permissions 权限
     * @param grantResults 授权结果
     */
    void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults);
}
