/*
 * Loads the form's document from the server in the background, using the OID, filter map and
 * condition parameters the form holds, then sets the document on the form and shows it.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.Form;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class LoadFormDataJob extends BaseAsyncJob<Document> {
    protected final IForm form;

    public LoadFormDataJob(IForm form) {
        this.form = form;
    }

    @Override
    public Document doInBackground() throws Exception {
        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        MetaForm metaForm = form.getMetaForm();
        FilterMap filterMap = form.getFilterMap();
        ConditionParas condParas = form.getCondParas();
        return proxy.loadByForm(form, metaForm, filterMap.getOID(), filterMap, condParas);
    }

    @Override
    public Object onPostExecute(Document document) throws Exception {
        form.setDocument(document);
        Object expand = form.getSysExpandValue("WorkitemInfo");
       // WorkitemInfo is copied from the loaded document's expand data only when the form has none
       // yet, so a value set earlier is kept.
       if(expand==null){
           form.setSysExpandValue("WorkitemInfo", document.getExpandData("WorkitemInfo"));
       }
        ((Form)form).showDocument(false);
        return super.onPostExecute(document);
    }
}
