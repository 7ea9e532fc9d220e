/*
 * Calls a named server service in the background with the document and a String-keyed parameter
 * map, and can replace the form's document with the one returned. The flag named safe chooses
 * invokeService over invokeUnsafeService, and refresh decides whether a Document result is shown.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.HashMap;

public class InvokeService2Job extends BaseAsyncJob<Object> {
    private final boolean safe;
    private final boolean refresh;
    private final IForm form;
    private final String serviceName;
    private final Document document;
    private final HashMap<String, Object> paras;

    public InvokeService2Job(IForm form, boolean safe, boolean refresh, String methodName, Document doc, HashMap<String, Object> args) {
        this.form = form;
        this.safe = safe;
        this.refresh = refresh;
        this.document = doc;
        this.serviceName = methodName;
        this.paras = args;
    }

    @Override
    public Object doInBackground() throws Exception {
        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        if (safe) {
            return proxy.invokeService(serviceName, document, paras);
        }
        return proxy.invokeUnsafeService(serviceName, document, paras);
    }

    @Override
    public Object onPostExecute(Object o) throws Exception {
        // Only a Document result with refresh set changes the form; other results reach the base
        // post-execute untouched. The data object of the form's data source is attached before the
        // document is set and shown, and that step is skipped when the form has no data source.
        if (refresh && o instanceof Document) {
            Document document = (Document) o;
            MetaDataSource dataSource = form.getMetaForm().getDataSource();
            if (dataSource != null) {
                document.setMetaDataObject(dataSource.getDataObject());
            }
            form.setDocument(document);
            form.showDocument();
        }
        return super.onPostExecute(o);
    }
}
