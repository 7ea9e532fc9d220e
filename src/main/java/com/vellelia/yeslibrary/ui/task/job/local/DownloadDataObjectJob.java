/*
 * Downloads one document per OID of a data object from the server in the background. onPostExecute
 * then saves the whole array into local storage under the data object key. With no OID array, a
 * single document is loaded for OID -1.
 */
package com.vellelia.yeslibrary.ui.task.job.local;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import org.json.JSONArray;

/**
 * 下载数据对象的任务
 *
 */

public class DownloadDataObjectJob extends BaseAsyncJob<Document[]> {
	private final String dataObjKey;
	private final IForm form;
	private JSONArray oidArray;

	public DownloadDataObjectJob(String dataObjKey, JSONArray oidArray, IForm form) {
		this.dataObjKey = dataObjKey;
		this.oidArray = oidArray;
		this.form = form;
	}

	@Override
	public Document[] doInBackground() throws Exception {

		IServiceProxy serviceProxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());

		MetaDataObject metaDataObject = form.getAppProxy().getAppData().getMetaFactory().getDataObject(this.dataObjKey);

		// A null array is replaced by a one-element array holding -1, so exactly one load happens;
		// the replacement stays in the field.
		if (this.oidArray == null){
			this.oidArray = new JSONArray("[]");
			oidArray.put(-1);
		}

		// Results keep the order of the OIDs, and each load uses a filter map carrying the same
		// OID it converted with TypeConvertor.toLong.
		Document[] documents = new Document[this.oidArray.length()];
		for (int i = 0; i < documents.length; i++) {
			long oIDValue = TypeConvertor.toLong(oidArray.get(i));
			FilterMap filterMap = new FilterMap();
			filterMap.setOID(oIDValue);
			Document document = serviceProxy.loadByDataObject(form, metaDataObject, oIDValue, filterMap, null);
			documents[i] = document;
		}

		return documents;
	}

	@Override
	public Object onPostExecute(Document[] result) throws Exception {
		// Receives the array from doInBackground; the job's result is true once the batch save
		// returns.
		LocalDataManager.getInstance(form.getAppProxy()).saveDataObjectBatch(this.dataObjKey, result);
		return true;
	}

}
