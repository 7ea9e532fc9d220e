/*
 * Implements the data map service locally without doing any mapping: all three mapInMid overloads,
 * whether given a JSON context, a document UID or a source Document, return null, so callers must
 * handle a missing mapped Document.
 */
package com.vellelia.yeslibrary.proxy.local;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.IDataMapProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.json.JSONObject;

public class LocalDataMapProxy implements IDataMapProxy {

	private final IAppProxy proxy;

	public LocalDataMapProxy(IForm form, IAppProxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public Document mapInMid(String mapKey, JSONObject context, String metaObjectInfo) throws Exception {
		return null;
	}

	@Override
	public Document mapInMid(String mapKey, long docUID) throws Exception {
		return null;
	}

	@Override
	public Document mapInMid(String mapKey, Document okDataObject) throws Exception {
		return null;
	}

}
