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
import java.util.Collections;

/**
 * Runs a data map in the background and opens the mapped document in a new form with the given
 * key.
 */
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
        // When oid is zero or less, the form's current document is sent for mapping; otherwise
        // only the OID is sent.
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
        // An empty map result stops the executor with a NoMapData error, and no form is opened.
        if (document == null) {
            executor.terminate(null, new ViewException(123, new ErrorInfo(R.string.NoMapData)));
            return null;
        }
        IForm form = context.getForm();
        // The new form is created in the active container, and the source form's id is passed when
        // it is created.
        IContainer container = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
        IForm newForm = form.getAppProxy().newForm(formKey, container, form.getId());
        NewOpt opt = new NewOpt(newForm, false);
        // The new form's operation queue holds a single NewOpt, set before the form is shown.
        newForm.setOptQueue(new OptQueue(new ArrayList<IOpt>(Collections.singletonList(opt))));
        AppProxyHelper.showNewForm(form, newForm, 1);
        // The document is set and displayed only after showNewForm. It is also returned as the
        // job's result.
        newForm.setDocument(document);
        newForm.showDocument();
        return document;
    }
}
