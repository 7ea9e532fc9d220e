/*
 * Builds a fresh document from the form's data-object metadata and installs it on the form as new,
 * redrawing only when asked. doOpt creates the empty document and decides whether an object id
 * must be fetched first. The inner task then either finishes at once or posts a background job
 * that asks a service proxy for a new id. When that job reports success, successed converts the
 * result to a long and runs the same finishing step. newOID and document are the state shared
 * between doTask, successed and doAfter.
 */
package com.vellelia.yeslibrary.ui.form.opt.internal;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.DocumentUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.IOptListener;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class NewOpt implements IOpt {
    private IForm form = null;
    private boolean refreshUI = false;

    public NewOpt(IForm form, boolean refreshUI) {
        this.form = form;
        this.refreshUI = refreshUI;
    }

    @Override
    public void setOptListener(IOptListener listener) {

    }

    @Override
    public ChainTask doOpt() throws Exception {
        MetaDataSource dataSourceMeta = form.getMetaForm().getDataSource();
        // A form with no data source gets no task.
        if (dataSourceMeta == null) {
            return null;
        }
        MetaDataObject dataObjectMeta = dataSourceMeta.getDataObject();
        Document newDocument = DocumentUtil.newDocument(dataObjectMeta);
        // An id is fetched only when the primary type is 0 and a main table exists. In every other
        // case the document is installed without one.
        boolean needApplyNewOID = (dataObjectMeta.getPrimaryType() == 0
                && dataObjectMeta.getMainTable() != null);
        return new NewOptTask(this.form, newDocument, needApplyNewOID);
    }

    private class NewOptTask extends ChainTask {
        private IForm form = null;
        private boolean needApplyNewOID = false;
        /**
         * Stays -1 until successed stores the converted job result. doAfter reads it only when
         * needApplyNewOID is set.
         */
        private long newOID = -1;
        private Document document = null;

        private NewOptTask(IForm form, Document document, boolean needApplyNewOID) {
            this.form = form;
            this.needApplyNewOID = needApplyNewOID;
            this.document = document;
        }

        /**
         * Shared finishing step. With an id, it sets the id on the document and on the OID column
         * of the main table's first row, and skips the row when the table is empty. It then marks
         * the document new, attaches it to the form, sets operation state 1, and redraws only if
         * refreshUI was true.
         */
        private void doAfter() throws Exception {
            if (needApplyNewOID) {
                document.setOID(newOID);

                MetaDataSource dataSourceMeta = form.getMetaForm().getDataSource();
                MetaDataObject dataObjectMeta = dataSourceMeta.getDataObject();
                DataTable mainTable = document.get(dataObjectMeta.getMainTableKey());
                if (mainTable.first()) {
                    mainTable.setObject("OID", newOID);
                }
            }
            document.setNew();
            this.form.setDocument(document);
            this.form.setOperationState(1);
            if (NewOpt.this.refreshUI) {
                this.form.showDocument();
            }
        }

        @Override
        public IDelayDo doTask() throws Exception {
            // In the id case, a delay object is returned whose checkDelay always answers true. Its
            // doImpl posts the job through AsyncJobUtils.postAsync with this task passed along.
            if (needApplyNewOID) {
                return new IDelayDo() {
                    @Override
                    public Object doImpl() throws Exception {
                        BaseAsyncJob job = new BaseAsyncJob() {
                            @Override
                            public Object doInBackground() throws Exception {
                                IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
                                MetaForm metaForm = form.getMetaForm();
                                // Missing form metadata or a missing data source makes the key
                                // null, and that null key is what applyNewOID receives.
                                MetaDataSource dataSource = metaForm != null ? metaForm.getDataSource() : null;
                                String key = dataSource != null ? dataSource.getDataObject().getKey() : null;
                                return proxy.applyNewOID(key);
                            }
                        };
                        AsyncJobUtils.postAsync(form, job, NewOptTask.this);
                        return null;
                    }

                    @Override
                    public boolean checkDelay() {
                        return true;
                    }
                };
            } else {
                // With no id needed, finishing runs right away and no delay is returned.
                doAfter();
                return null;
            }
        }

        @Override
        public void successed(boolean isInnerTask, Object result) {
            // A result that can't be converted to a long, or any exception from doAfter, is passed
            // to failed. super.successed is still called afterwards in both cases.
            try {
                newOID = TypeConvertor.toLong(result);
                doAfter();
            } catch (Exception e) {
                this.failed(result, e);
            }
            super.successed(isInnerTask, result);
        }
    }
}
