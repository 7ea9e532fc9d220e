/*
 * Runs the form's UI checks and then saves its document through the local service proxy, returning
 * the saved document to SaveFormDataJob's handling.
 */
package com.vellelia.yeslibrary.ui.task.job.local;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.local.LocalServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.opt.internal.UICheckOpt;
import com.vellelia.yeslibrary.ui.task.job.SaveFormDataJob;

/**
 * 保存form数据的任务
 * 
 */

public class LocalSaveFormDataJob extends SaveFormDataJob {

	public LocalSaveFormDataJob(IForm form) {
		super(form);
	}

	@Override
	public Document doInBackground() throws Exception {
		// The checks run before anything is read or written, so an exception thrown by them stops
		// the save.
		new UICheckOpt(form).doOpt();
		Document document = form.getDocument();
		IAppProxy appProxy = form.getAppProxy();

		LocalServiceProxy localProxy = new LocalServiceProxy(form, appProxy);
		// The OID applied below is taken from the document the proxy returns, not from the form's
		// own document.
		Document result = localProxy.saveByForm(form, form.getKey(), document);
		// As in SaveFormDataJob, the filter map follows the saved OID so a reload loads this document.
		form.getFilterMap().setOID(result.getOID());
		return result;
	}
}
