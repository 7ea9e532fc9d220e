package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.opt.internal.UICheckOpt;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class SaveFormDataJob extends BaseAsyncJob<Document> {
	protected IForm form;
	
	public SaveFormDataJob(IForm form) {
		this.form = form;
	}
	
	@Override
	public Document doInBackground() throws Exception {
		UICheckOpt uiCheckOpt = new UICheckOpt(this.form);
		uiCheckOpt.doOpt();
		
		MetaForm metaForm = this.form.getMetaForm();
		Document doc = ServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy())
				.saveByForm(this.form, metaForm.getKey(), this.form.getDocument());
		
		// The form's document and filter OID are updated only when a data object exists and its
		// secondary type is not DATAOBJECTLIST. Otherwise the server result is still returned,
		// but the form keeps its old document.
		MetaDataObject metaObj = metaForm.getDataSource() == null ? null : metaForm.getDataSource().getDataObject();
		
		if (metaObj != null && metaObj.getSecondaryType() != DataObjectSecondaryType.DATAOBJECTLIST) {
		
			this.form.setDocument(doc);
			// 刷新字典缓存中的对应项
			if ((metaForm.getFormType() == FormType.Dict || metaForm.getFormType() == FormType.ChainDict) && this.form.getOperationState() != OperationState.New) {
				String objectKey = metaObj.getKey();
				long oid = doc.getOID();
				DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(objectKey);
				// The entry is removed before getItem so the lookup reloads the saved values
				// instead of returning the stale entry.
				cache.removeItem(oid);
				cache.getItem(this.form, oid);
			}
	
			// The filter map follows the OID returned by the save, so a later reload fetches the
			// saved document.
			long oid = this.form.getFilterMap().getOID();
			long newOid = doc.getOID();
			if ( oid != newOid)
				this.form.getFilterMap().setOID(newOid);
		}
		
		return doc;
	}

	@Override
	public Object onPostExecute(Document result) throws Exception {
		// OperationState.Default is set before showDocument so the shown document reflects the saved
		// state.
		this.form.setOperationState(OperationState.Default);
		this.form.showDocument();
		
		return super.onPostExecute(result);
	}
}
