/*
 * Starts the background location service with a provider and options taken from a JSON parameter,
 * then resumes the executor with true. If the chosen provider is switched off, it shows a dialog
 * instead. The dialog's Settings button opens system settings, whose result returns through
 * onResult; its Cancel button sets isCancel. Both paths call run() again. Any exception ends the
 * call with false and that exception.
 */
package com.vellelia.yeslibrary.device.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.LocationTaskService;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;
import com.vellelia.yeslibrary.ui.form.internal.DialogType;

import java.util.List;

import org.json.JSONObject;

public class StartLocationServiceTask implements Runnable, IActivityCallback {

    /**
     * Package-visible so the dialog listeners can reach the form and the executor.
     */
    ViewEvalContext context;
    IExecutor executor;
    private String name;
    private JSONObject object;

    //true:用户取消开启定位后，不再使用当前provider
    boolean isCancel=false;


    public StartLocationServiceTask(ViewEvalContext context, IExecutor executor, String name, JSONObject object) {
        this.context = context;
        this.executor = executor;
        this.name = name;
        this.object = object;
    }

    @Override
    public void run() {
        try {
            JSONObject param = this.object;
            Intent service = new Intent(this.context.getContext(), LocationTaskService.class); //LocationTaskService 启动服务
            // Defaults to "gps" when the parameter has no provider key.
            String provider = param.optString("provider", "gps");//设置locationManager监听的provider
            LocationManager lm = (LocationManager) this.context.getContext().getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                executor.terminate(false, null);
                return;
            }
            // 获取可用供应商
            List<String> providers = lm.getAllProviders();
            // After the user declines to turn it on, the requested provider is removed so another
            // one is tried.
            if (isCancel){
                providers.remove(provider);
            }
            int size = providers.size();
            if (size <= 0) {
                executor.terminate(false, null);
                return;
            }
            // Falls back to the first remaining provider; e.g. after a cancel removed "gps",
            // whichever provider getAllProviders listed first is used.
            if (!providers.contains(provider)) {
                provider = providers.get(0);
            }

            // A disabled provider ends this run here; nothing is resumed until a dialog button
            // leads to another run().
            if (!lm.isProviderEnabled(provider)) {//GPS 网络位置开关时提示打开
                BaseDialog dialog = new BaseDialog();
                FormActivity activity = this.context.getForm().getAndroidProxy().getActivity();
                dialog.build(activity, DialogType.MESSAGE).setTitle(R.string.warning).
                        setMessage(R.string.high_precision_positioning_mode).
                        setYesButton(R.string.setting, new SettingClickListener(this,dialog)).
                        setCancelButton(R.string.cancel,new CancelClickListener(this,dialog)).
                        setCancelable(false).
                        show(activity);
                return;
            }
            service.putExtra("provider", provider);
            service.putExtra("serviceName", this.name);
            // Optional extras are added only when the parameter has the key, so absent keys leave
            // the intent without them.
            if (param.has("minDistance")) { //最小经纬度变化为多少才触发事件
                double minDistance = param.getDouble("minDistance");
                service.putExtra("minDistance", minDistance);
            }

            if (param.has("minTime")) { //最小间隔时间(毫秒)，也就是多久定位一次
                // getLong, getDouble and getBoolean throw JSONException for unconvertible values,
                // which ends the call through the catch below.
                long minTime = param.getLong("minTime");
                service.putExtra("minTime", minTime);
            }
            if (param.has("foreground")) { //是否启动前台服务
                boolean foreground = param.getBoolean("foreground");
                service.putExtra("foreground", foreground);
            }
            if (param.has("failedDelayMillis")) { //定位失败后的延迟时间(毫秒)
                long failedDelayMillis = param.getLong("failedDelayMillis");
                service.putExtra("failedDelayMillis", failedDelayMillis);
            }
            // From Android O a background app must use startForegroundService, which requires the
            // service to call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getContext().startForegroundService(service);
            } else {
                context.getContext().startService(service);
            }
            // true only means the start request was issued.
            executor.resume(true);
        } catch (Exception e) {
            executor.terminate(false, e);
        }
    }

    @Override
    public boolean onResult(IForm form, Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Either result reruns the check, so the provider state is read again; if it is still
        // disabled the dialog appears again.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            run();
        } else {
            executor.terminate(false, null);
        }
        return true;
    }
}
