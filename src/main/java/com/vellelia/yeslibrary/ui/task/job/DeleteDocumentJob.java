/*
 * Deletes one record of a data object on the server in the background, wrapping its OID in a
 * single-element list for the batch delete call.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;

public class DeleteDocumentJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final String objKey;
    private final long oid;

    public DeleteDocumentJob(IForm form, String objKey, long oid) {
        this.form = form;
        this.objKey = objKey;
        this.oid = oid;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        ArrayList<Long> oids = new ArrayList<>();
        oids.add(oid);
        proxy.batchDeleteData(objKey, oids);
        // True means only that the call returned without throwing; a failure surfaces as the
        // exception.
        return true;
    }
}
