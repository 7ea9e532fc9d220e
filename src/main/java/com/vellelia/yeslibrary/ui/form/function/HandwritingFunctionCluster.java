/*
 * Registers the Handwriting script function. After WRITE_EXTERNAL_STORAGE is granted, it launches
 * HandwritingActivity from the proxy's fragment under a request id obtained from addCallback. When
 * the activity finishes, the callback resumes the executor with the returned Uri, or with null
 * when the result is not RESULT_OK. With no fragment, the executor resumes with null at once. A
 * refused permission terminates the executor with false.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.handwriting.HandwritingActivity;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;

public class HandwritingFunctionCluster extends BaseFunImplCluster {
    private class HandwritingImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, final ViewEvalContext context,
                               Object[] args, final IExecutor executor) throws Exception {
            final IAndroidProxy androidProxy = context.getForm().getAndroidProxy();
            androidProxy.checkPermission(new Runnable() {
                @Override
                public void run() {
                    Fragment fragment = androidProxy.getFragment();
                    // With no fragment there is nothing to start the activity from, so the call
                    // resumes immediately with null instead of launching.
                    if (fragment == null) {
                        try {
                            executor.resume(null);
                        } catch (Exception e) {
                            executor.terminate(null, e);
                        }
                        return;
                    }

                    // The id returned by addCallback is used as the requestCode below, which is
                    // how this callback is matched to the activity's result.
                    int reqId = androidProxy.addCallback(new IActivityCallback() {
                        @Override
                        public boolean onResult(IForm form, Fragment fragment, int requestCode,
                                                int resultCode, Intent data) {
                            try {
                                // Only RESULT_OK reads the Intent's data Uri. Any other result
                                // code, such as a cancel, resumes with null without touching data.
                                if (resultCode == Activity.RESULT_OK) {
                                    Uri uri = data.getData();
                                    executor.resume(uri);
                                } else {
                                    executor.resume(null);
                                }
                            } catch (Exception e) {
                                // An exception thrown while resuming ends the call through
                                // terminate, carrying that exception.
                                executor.terminate(null, e);
                            }
                            return true;
                        }
                    });
                    fragment.startActivityForResult(new Intent(androidProxy.getActivity(), HandwritingActivity.class), reqId);
                }
            }, new IOnError() {
                @Override
                public void onError(Exception e) {
                    // A refused storage permission ends the call with false and a
                    // NoneMessageException, matching the Bluetooth functions.
                    executor.terminate(false, new NoneMessageException());
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return true;
        }

        /**
         * Always true, because the result arrives later through the executor when the activity
         * returns.
         */
        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] paramObjs) {
            return true;
        }
    }

    /**
     * Only one entry: the script name Handwriting maps to HandwritingImpl.
     */
    @Override
    public Object[][] getImplTable() {
        return new Object[][]{
                {"Handwriting", new HandwritingImpl()}
        };
    }
}
