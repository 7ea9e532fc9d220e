/*
 * Dials a number by starting a call activity through the form's Android proxy, then at once
 * resumes the waiting executor with true; it does not wait for the call to end.
 */
package com.vellelia.yeslibrary.device;

import android.content.Intent;
import android.net.Uri;

import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;

public class CallPhoneTask implements Runnable{
    private final String tel;
    private final IForm form;
    private final IExecutor executor;

    public CallPhoneTask(IForm owner, final String phoneNo, final IExecutor executor){
            this.tel = phoneNo;
            this.form = owner;
            this.executor = executor;
    }

    public void run() {
        form.getAndroidProxy().startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:"+tel)));
        // 订阅的客户端就马上恢复了
        try {
            // Any exception from resume goes to terminate with the cause, so the executor is ended
            // rather than left waiting.
            executor.resume(true);
        }catch (Exception e) {
            executor.terminate(null, e);
        }
    }
}
