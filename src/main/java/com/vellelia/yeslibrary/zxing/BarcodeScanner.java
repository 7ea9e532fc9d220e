/*
 * Script function that, once camera permission is granted, starts SecondActivity from the form's
 * fragment. It gets its request code by registering a callback, so the activity result comes back
 * to BarcodeScannerCallBack. The callback resumes the waiting executor with a JSON description of
 * the scan, or with null; a denied permission or a missing fragment terminates it instead.
 */
package com.vellelia.yeslibrary.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描二维码，返回扫描结果
 */

public class BarcodeScanner extends BaseViewFunctionImpl {

    /**
     * Reports every call as asynchronous; the actual value arrives later through the executor, not
     * through the return of evalImpl.
     */
    @Override
    public boolean checkAsync(String cmd, IEvalContext context, Object[] args) {
        return true;
    }

    @Override
    public Object evalImpl(String cmd, final ViewEvalContext context, Object[] args, final IExecutor executor) {
        IForm form = context.getForm();

        form.getAndroidProxy().checkPermission(new Runnable() {
            @Override
            public void run() {
                // The request code returned by addCallback links this callback to the activity
                // result.
                int code = context.getForm().getAndroidProxy().addCallback(new BarcodeScannerCallBack(executor));
                Fragment fragment = context.getForm().getAndroidProxy().getFragment();
                if (fragment != null) {
                    Intent intent = new Intent(context.getContext(), SecondActivity.class);
                    fragment.startActivityForResult(intent, code);
                } else {
                    executor.terminate(false, new NoneMessageException());
                }
            }
        }, new IOnError() {
            @Override
            public void onError(Exception e) {
                executor.terminate(false, new NoneMessageException());
            }
        }, "android.permission.CAMERA");
        // This true is only the immediate return; the scan result is delivered by resume or
        // terminate.
        return true;
    }

    /**
     * Maps the result extras into a JSON object. A missing int extra reads as 0, and a missing
     * string extra gives null, which JSONObject.put stores as no entry.
     */
    private static JSONObject parserResult(Bundle bundle) {
        JSONObject jsonResult = new JSONObject();
        try {
            jsonResult.put("Contents", bundle.getString("result_string"))
                    .put("FormatName", bundle.getString("result_format"))
                    .put("RawBytes", bundle.getByteArray("result_bytes"))
                    .put("Orientation", bundle.getInt("result_orientation"))
                    .put("ErrorCorrectionLevel", bundle.getString("result_error_correction_level"));
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        return jsonResult;
    }

    private class BarcodeScannerCallBack implements IActivityCallback {
        IExecutor executor;

        private BarcodeScannerCallBack(IExecutor executor) {
            this.executor = executor;
        }

        @Override
        public boolean onResult(IForm form, Fragment fragment, int requestCode, int resultCode, Intent data) {
            // Three outcomes: a result_type of 1 resumes with the parsed JSON and returns true;
            // any other type, or no extras, resumes with null and returns false. An exception from
            // resume ends the executor with that exception.
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                // 1 表示扫描成功
                if (bundle.getInt("result_type") == 1) {
                    try {
                        executor.resume(parserResult(bundle));
                    } catch (Exception e) {
                        executor.terminate(false, e);
                    }
                    return true;
                } else {
                    try {
                        executor.resume(null);
                    } catch (Exception e) {
                        executor.terminate(false, e);
                    }
                    return false;
                }
            } else {
                try {
                    executor.resume(null);
                } catch (Exception e) {
                    executor.terminate(false, e);
                }
                return false;
            }
        }
    }
}
