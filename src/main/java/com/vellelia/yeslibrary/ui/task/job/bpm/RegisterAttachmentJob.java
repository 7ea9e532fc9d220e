/*
 * Registers an attachment for OID and key through the form's BPM service proxy, in one call from
 * doInBackground. The attachment OID, info and parameter are passed unchanged. No form state is
 * cleared and onPostExecute is not overridden, so nothing is reloaded after the call.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class RegisterAttachmentJob extends BaseAsyncJob<Boolean> {
	private final IForm form;
	private final long OID;
	private final String key;
	private final long attachmentOID;
	private final String attachmentInfo;
	private final String attachmentPara;
	
	public RegisterAttachmentJob(IForm form, long OID, String key, long attachmentOID, String attachmentInfo, String attachmentPara) {
		this.form = form;
		this.OID = OID;
		this.key = key;
		this.attachmentOID = attachmentOID;
		this.attachmentInfo = attachmentInfo;
		this.attachmentPara = attachmentPara;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		IBPMServiceProxy serviceProxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
		serviceProxy.registerAttachment(OID, key, attachmentOID, attachmentInfo, attachmentPara);
		return super.doInBackground();
	}

}
