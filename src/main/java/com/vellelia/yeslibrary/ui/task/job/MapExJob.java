/*
 * Runs the data map named by mapKey through a DataMap proxy and opens the result in a new form.
 * The background step maps either the current form's document or the record with the given OID.
 * The post-execute step builds the form named by formKey in the active container and gives it an
 * OptQueue of a NewOpt followed by a ShowDocOpt that carries the mapped document. It then shows
 * that form.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.DataMapProxyFactory;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.FormBuilderHelper;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.OptQueue;
import com.vellelia.yeslibrary.ui.form.opt.internal.NewOpt;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.Arrays;

public class MapExJob extends BaseAsyncJob<Document> {
    private final ViewEvalContext context;
    private final IExecutor executor;
    private final long oid;
    private final String mapKey;
    private final String formKey;

    public MapExJob(ViewEvalContext context, IExecutor executor, long oid, String mapKey, String formKey) {
        this.context = context;
        this.executor = executor;
        this.oid = oid;
        this.mapKey = mapKey;
        this.formKey = formKey;
    }

    @Override
    public Document doInBackground() throws Exception {
        IForm form = context.getForm();
        // The sign of oid selects which mapInMid overload is called. For example, oid 0 maps
        // form.getDocument(), while oid 42 passes the number 42 itself.
        if (oid <= 0) {
            return DataMapProxyFactory.newServiceProxy(context.getForm(), context.getForm().getAppProxy())
                    .mapInMid(mapKey, form.getDocument());
        } else {
            return DataMapProxyFactory.newServiceProxy(context.getForm(), context.getForm().getAppProxy())
                    .mapInMid(mapKey, oid);
        }
    }

    @Override
    public Object onPostExecute(Document document) throws Exception {
        // A null result stops the executor with a NO_MAP_DATA ViewException, opens no form and
        // returns null.
        if (document == null) {
            executor.terminate(null, new ViewException(ViewException.NO_MAP_DATA, new ErrorInfo(R.string.NoMapData)));
            return null;
        }
        IForm form = context.getForm();
        IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
        // The new form is created in the active container found from the current form's container,
        // and the current form's id is passed along to newForm.
        IForm newForm = form.getAppProxy().newForm(formKey, container, form.getId());
        NewOpt opt = new NewOpt(newForm, false);
        // As in MapJob, the mapped document is shown after the NewOpt that gives the new form its
        // document (and OID), both set before the form is shown. It is also the job's result.
        IOpt show = new MapJob.ShowDocOpt(newForm, document, new Object[0], null);
        newForm.setOptQueue(new OptQueue(new ArrayList<IOpt>(Arrays.asList(opt, show))));
        AppProxyHelper.showNewForm(form, newForm, 1);
        return document;
    }
}
