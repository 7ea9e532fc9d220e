/*
 * Loads a form's document through the local service proxy in place of a remote one, inheriting
 * everything else from LoadFormDataJob.
 */
package com.vellelia.yeslibrary.ui.task.job.local;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.proxy.local.LocalServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.job.LoadFormDataJob;

/**
 * 加载FormData的任务
 * 
 */
public class LocalLoadFormDataJob extends LoadFormDataJob {

	public LocalLoadFormDataJob(IForm form) {
		super(form);
	}

	@Override
	public Document doInBackground() throws Exception {

		LocalServiceProxy serviceProxy = new LocalServiceProxy(form, form.getAppProxy());

		MetaForm metaForm = form.getMetaForm();
		FilterMap filter = form.getFilterMap();
		ConditionParas condParas = form.getCondParas();

		// The OID comes from the form's filter map, so the filter map and condition parameters
		// must already be set on the form before the job runs.
		return serviceProxy.loadByForm(form, metaForm, filter.getOID(), filter, condParas);
	}

}
