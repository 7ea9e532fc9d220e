/*
 * Checks a set of runtime permissions and runs a success callback once all of them are granted.
 * run collects the missing permissions and doCheck requests them through the form's fragment. A
 * static flag and queue, shared by all instances, keep only one request in flight, and each result
 * starts the next queued task. Denied permissions bring up a dialog offering settings or cancel.
 * Errors reach the error callback through a main-looper handler.
 */
package com.vellelia.yeslibrary.ui.task.async;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.common.util.PermissionHelper;
import com.vellelia.yeslibrary.ui.app.IPermissionsCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;
import com.vellelia.yeslibrary.ui.form.internal.DialogType;

import java.util.ArrayList;

public final class CheckPermissionTask implements Runnable, IPermissionsCallback {

    /**
     * Package-private so the dialog listeners can open the app settings screen with it.
     */
    Context context;
    private IForm form;
    private Fragment fragment;
    private String[] permissions;
    /**
     * Permissions still ungranted when run checked them; this is the list passed to
     * requestPermissions.
     */
    private ArrayList<String> per;
    private Runnable onSuccess;
    /**
     * Shared with the listener classes, so everything posted through it runs on the main thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Optional error callback; the dialog listeners check it for null before posting to it.
     */
    IOnError onFiled;
    /**
     * FIFO of tasks waiting for the current request to finish; created lazily by the first task
     * that has to wait.
     */
    private static ArrayList<CheckPermissionTask> checkArray;
    /**
     * True from the moment a request is issued until its result arrives.
     */
    private static boolean hasCurrent = false;

    public CheckPermissionTask(IForm form, @NonNull Runnable onSuccess, IOnError onFiled, String... permissions) {
        this.permissions = permissions;
        this.form = form;
        this.per = new ArrayList<>();
        this.onSuccess = onSuccess;
        this.onFiled = onFiled;
        this.context = form.getAppProxy().getContext();
        this.fragment = form.getAndroidProxy().getFragment();
    }

    @Override
    public void run() {
        for (String p : permissions) {
            // Example: if permissions is {CAMERA, RECORD_AUDIO} and only CAMERA is granted, per
            // ends up as {RECORD_AUDIO}.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                per.add(p);
            }
        }
        // When nothing is missing, onSuccess runs at once on the caller's thread. The result path
        // posts it to the handler instead.
        if (per.isEmpty()) {
            onSuccess.run();
        } else {
            doCheck();
        }
    }

    private void doCheck() {
        // Only one permission request runs at a time; later ones wait in the queue.
        if (!hasCurrent) {
            // Registers this task as the results callback and uses the returned value as the
            // request code.
            int code = form.getAndroidProxy().addPermissionsCallback(this);
            hasCurrent = true;
            fragment.requestPermissions(per.toArray(new String[per.size()]), code);
        } else {
            if (checkArray == null) {
                checkArray = new ArrayList<>();
            }
            checkArray.add(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // The flag is cleared first so the queued head's doCheck takes the free slot, starting
            // its request before this result is processed. That doCheck sets the flag again.
            hasCurrent = false;
            if (checkArray != null && checkArray.size() > 0) {
                checkArray.get(0).doCheck();
                checkArray.remove(0);
            }
            ArrayList<String> arrayList = new ArrayList<>();
            // permissions and grantResults are parallel arrays, so the name at each index that was
            // not granted is collected.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    arrayList.add(permissions[i]);
                }
            }
            if (arrayList.isEmpty()) {
                handler.post(onSuccess);
            } else {
                String[] a = arrayList.toArray(new String[arrayList.size()]);
                // The denied names are turned into readable text and inserted into the
                // exc_permission_error message shown in the dialog.
                PermissionHelper.PermissionResult result = PermissionHelper.parserPermission(a);
                showDialog(form.getAppProxy().getResText(R.string.exc_permission_error, result.getText(context)));
            }
        } catch (final Exception e) {
            if (onFiled != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFiled.onError(e);
                    }
                });
            }
        }
    }

    private void showDialog(String meg) {
        FormActivity act = form.getAndroidProxy().getActivity();
        // With no activity there is nowhere to show the dialog, so the error callback is called
        // directly.
        if (act == null) {
            onFiled.onError(new NoneMessageException());
            return;
        }
        BaseDialog baseDialog = new BaseDialog();
        // The dialog is not cancelable, so the user must pick Settings or Cancel. Both listeners
        // receive the dialog so they can dismiss it.
        baseDialog.build(act, DialogType.MESSAGE).setCancelable(false)
                .setTitle(R.string.warning).setMessage(meg)
                .setYesButton(R.string.setting, new SettingClickListener(this, baseDialog))
                .setCancelButton(R.string.cancel, new CancelClickListener(this, baseDialog));
        baseDialog.show(act);
    }
}
