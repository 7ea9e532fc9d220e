/*
 * Downloads the info for workitem WID and opens a new form for it in the form's active container.
 * doInBackground only fetches, and the WorkitemInfo it returns is the input to onPostExecute. That
 * step picks the form key and OID, queues either a NewOpt or a LoadOpt on the new form, and shows
 * it.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.builder.FormBuilderHelper;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.OptQueue;
import com.vellelia.yeslibrary.ui.form.opt.internal.LoadOpt;
import com.vellelia.yeslibrary.ui.form.opt.internal.NewOpt;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.Collections;

public class OpenWorkitemJob extends BaseAsyncJob<WorkitemInfo> {
	private final IForm form;
	private final long WID;
	private final boolean onlyOpen;
	/**
	 * Attaches the downloaded info to the new form as "WorkitemInfo" only when this is true and
	 * the workitem's state value is 1.
	 */
	private final boolean loadInfo;
	
	public OpenWorkitemJob(IForm form, long WID, boolean onlyOpen, boolean loadInfo) {
		this.form = form;
		this.WID = WID;
		this.onlyOpen = onlyOpen;
		this.loadInfo = loadInfo;
	}

	@Override
	public WorkitemInfo doInBackground() throws Exception {
		IBPMServiceProxy serviceProxy = BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
        return serviceProxy.downloadWorkitemInfo(WID);
	}

	@Override
	public Object onPostExecute(WorkitemInfo workitemInfo) throws Exception {
		String formKey;
		Long oid;
		
		// A null download opens nothing and ends the job with null.
		if(workitemInfo == null)
			return null;
		else {
			oid = workitemInfo.getOID();
			formKey = workitemInfo.getFormKey();
		}
		
        // A non-negative attachment type swaps in the attachment OID and attachment parameter as
        // the OID and form key. For example, type 0 opens the attachment form, while -1 keeps the
        // workitem's own form.
        boolean isAttachment = workitemInfo.getAttachmentType() >= 0;
        if (isAttachment) {
            oid = workitemInfo.getAttachmentOID();
            formKey = workitemInfo.getAttachmentPara();
            // a new attachment form that has not been saved yet
            if (workitemInfo.getAttachmentOperateType() == 1 && oid < 0) {
            	// Runs only for operate type 1 with a negative OID. The new form gets a NewOpt
            	// instead of a load by OID. WID goes into its document as "RegisterAttachment"
            	// after it is shown.
            	IContainer newContainer = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
            	IForm newForm = form.getAppProxy().newForm(formKey, newContainer, form.getId());
            	
            	if (workitemInfo.getState().intValue() == 1 && loadInfo) {
                	newForm.setSysExpandValue("WorkitemInfo", workitemInfo);
                }
                newForm.setSysExpandValue("LoadWorkitemInfo", false);
                newForm.setSysExpandValue("WorkitemView", "WorkitemView");
                NewOpt newOpt = new NewOpt(newForm, false);
                newForm.setOptQueue(new OptQueue(new ArrayList<IOpt>(Collections.singletonList(newOpt))));
                
                AppProxyHelper.showNewForm(form, newForm, 1);
                
                Document document = newForm.getDocument();
                document.putExpandData("RegisterAttachment", WID);
                return super.onPostExecute(workitemInfo);
            }
        }
        // All other cases reach here, attachment workitems with a non-negative OID included. The
        // form opens in default state with its filter OID set, and the queued LoadOpt loads that
        // record.
        IContainer newContainer = FormBuilderHelper.getActiveContainer(form.getContainer(), form);
    	IForm newForm = form.getAppProxy().newForm(formKey, newContainer, form.getId());
    	if (workitemInfo.getState().intValue() == 1 && loadInfo)
    		newForm.setSysExpandValue("WorkitemInfo", workitemInfo);
        newForm.setSysExpandValue("LoadWorkitemInfo", false);
        newForm.setSysExpandValue("WorkitemView", "WorkitemView");
        newForm.setOperationState(OperationState.Default);
        newForm.getFilterMap().setOID(oid);
        
        LoadOpt loadOpt = new LoadOpt(newForm);
        newForm.setOptQueue(new OptQueue(new ArrayList<IOpt>(Collections.singletonList(loadOpt))));
        
        AppProxyHelper.showNewForm(form, newForm, 1);
		return super.onPostExecute(workitemInfo);
	}

}
