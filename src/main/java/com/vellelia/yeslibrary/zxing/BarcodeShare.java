/*
 * Script function registered as "CreateBarCode" that, after storage-write permission is granted,
 * asks IntentIntegrator to share text from the form's activity as a barcode. A refused permission
 * terminates the executor.
 */
package com.vellelia.yeslibrary.zxing;

import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;
import com.google.zxing.integration.android.IntentIntegrator;

/**
 * 生成二维码图片，可分享至相关app
 */

public class BarcodeShare extends BaseViewFunctionImpl {

    @Override
    public Object evalImpl(String cmd, final ViewEvalContext context, Object[] args, final IExecutor executor) {
        IForm form = context.getForm();
        form.getAndroidProxy().checkPermission(new Runnable() {
            @Override
            public void run() {
                // Argument 0 is the text; argument 1 is the format, "QR_CODE" by default; argument
                // 2 defaults to true.
                new IntentIntegrator(context.getForm().getAndroidProxy().getActivity()).shareText(getString(0), getString(1, "QR_CODE"), getBoolean(2, true));
            }
        }, new IOnError() {
            @Override
            public void onError(Exception e) {
                executor.terminate(false, new NoneMessageException());
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
        return true;
    }
}
