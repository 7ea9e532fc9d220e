/*
 * Deletes the form's current record by OID through the server proxy in the background. The
 * post-execute step then drops it from the dictionary item cache where relevant and marks the form
 * as deleted.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class DeleteFormDataJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final long oid;

    public DeleteFormDataJob(IForm form, long oid) {
        this.form = form;
        this.oid = oid;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        String formKey = form.getKey();
        // The form key is read from the form itself, so the caller supplies only the OID.
        proxy.deleteByForm(form, formKey, oid);
        return true;
    }

    @Override
    public Object onPostExecute(Boolean o) throws Exception {
        MetaForm metaForm = form.getMetaForm();
        // For Dict and ChainDict forms, the deleted OID is also removed from the item cache of the
        // form's data object.
        if (metaForm.getFormType() == FormType.Dict || metaForm.getFormType() == FormType.ChainDict) {
            String objectKey = metaForm.getDataSource().getDataObject().getKey();
            ItemCacheManager.getInstance().getCacheByKey(objectKey).removeItem(oid);
        }
        // The operation state is set to Delete after the cache update, for every form type, before
        // the base post-execute runs.
        form.setOperationState(OperationState.Delete);
        return super.onPostExecute(o);
    }
}
