/*
 * Pushes locally stored documents of one data object to the server. In the background it saves
 * each document and batch-deletes those flagged as deleted, collecting the OIDs that failed.
 * onPostExecute clears the local copies, writes back only the failed documents, and returns the
 * failed OIDs as a JSON array. The docs field carries the documents from doInBackground to
 * onPostExecute.
 */
package com.vellelia.yeslibrary.ui.task.job.local;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;

/**
 * 同步数据的任务
 *
 */

public class SyncDataObjectJob extends BaseAsyncJob<HashSet<Long>> {
	private final LocalDataManager manager;
	private final String objectKey;
	private Document[] docs;
	private long[] oids;
	private final IForm form;

	public SyncDataObjectJob(String objectKey, LocalDataManager manager, IForm form, long[] oids) {
		this.objectKey = objectKey;
		this.manager = manager;
		this.form = form;
		this.oids = oids;
	}

	@Override
	public HashSet<Long> doInBackground() throws Exception {
		docs = this.manager.loadDataObjectBatch(this.objectKey, oids);

		IServiceProxy serviceProxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());

		HashSet<Long> errorList = new HashSet<>();
		ArrayList<Long> deleteList = new ArrayList<>();

		// A successful save replaces the entry with the server's returned document; a failed one
		// leaves the local document in place.
		for (int i = 0; i < this.docs.length; i++) {
			if (docs[i].isDelete()) {
				deleteList.add(docs[i].getOID());
				continue;
			}
			try {
				Document document = serviceProxy.saveByDataObject(form, this.objectKey, this.docs[i]);
				this.docs[i] = document;
			} catch (Throwable e) {
				errorList.add(docs[i].getOID());
			}
		}
		try {
			// All deletions go in one call, so a single failure marks every deleted OID as failed;
			// an empty list is still sent.
			serviceProxy.batchDeleteData(this.objectKey, deleteList);
		} catch (Throwable e) {
			errorList.addAll(deleteList);
		}

		return errorList;
	}

	@Override
	public Object onPostExecute(HashSet<Long> errorList) throws Exception {

		MetaDataObject dataObject = MetaFactory.getGlobalInstance().getDataObject(this.objectKey);
		this.manager.clearLocalDataBatch(dataObject, this.docs);

		ArrayList<Document> resultlist = new ArrayList<>();
		for (int i = 0; i < this.docs.length; i++) {
			// Documents are matched by OID. For example, if OID 7 saved but OID 8 threw, only 8 is
			// written back after the local clear.
			if (errorList.contains(this.docs[i].getOID())) {
				resultlist.add(this.docs[i]);
			}
		}
		LocalDataManager.getInstance(form.getAppProxy()).saveDataObjectBatch(this.objectKey, resultlist.toArray(new Document[0]));

		return new JSONArray(errorList);
	}

}
