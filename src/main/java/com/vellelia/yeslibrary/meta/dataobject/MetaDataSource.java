/*
 * Describes where a data object comes from. It is either a reference to another object by key,
 * with optional table and detail table keys, or an inline MetaDataObject, plus an optional OID
 * filter. When metadata is read, a DataObject or OIDFilter child tag creates the matching object
 * in place. getChildMetaObjects reports whichever of the two is non-null, and post-processing goes
 * only to the inline data object. clone copies the three key strings and clones both nested
 * objects.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataSource extends AbstractMetaObject {
	public static final String TAG_NAME = "DataSource";

	private String refObjectKey = "";

	private String refTableKey = "";

	private String refDetailTableKey = "";

	private MetaDataObject dataObject = null;

	private MetaOIDFilter OIDFilter = null;

	public void setRefObjectKey(String objectKey) {
		this.refObjectKey = objectKey;
	}

	public String getRefObjectKey() {
		return this.refObjectKey;
	}
	
	public String getRefDetailTableKey(){
		return this.refDetailTableKey;
	}
	public void setRefDetailTableKey(String objectKey) {
		this.refDetailTableKey = objectKey;
	}

	public void setRefTableKey(String objectKey) {
		this.refTableKey = objectKey;
	}

	public String getRefTableKey() {
		return this.refTableKey;
	}

	public void setOIDFilter(MetaOIDFilter OIDFilter) {
		this.OIDFilter = OIDFilter;
	}

	public MetaOIDFilter getOIDFilter() {
		return OIDFilter;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		if (dataObject != null) {
			addAll(metaObjects, dataObject);
		}
		if (OIDFilter != null) {
			addAll(metaObjects, OIDFilter);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// The DataObject tag is matched ignoring case, while OIDFilter must match exactly; each
		// match replaces any earlier object of that kind.
		if (tagName.equalsIgnoreCase("DataObject")) {
			dataObject = new MetaDataObject();
			obj = dataObject;
		} else if ("OIDFilter".equals(tagName)) {
			OIDFilter = new MetaOIDFilter();
			obj = OIDFilter;
		}
		return obj;
	}

	public MetaDataObject getDataObject() {
		return dataObject;
	}

	public void setDataObject(MetaDataObject dataObject) {
		this.dataObject = dataObject;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaDataSource obj = new MetaDataSource();
		obj.setRefObjectKey(this.refObjectKey);
		obj.setRefTableKey(this.refTableKey);
		obj.setRefDetailTableKey(this.refDetailTableKey);
		obj.setDataObject(this.dataObject == null ? null : (MetaDataObject) this.dataObject.clone());
		obj.setOIDFilter(this.OIDFilter != null ? this.OIDFilter.clone() : null);
		return obj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDataSource();
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Post-processing does nothing when there is no inline data object; the OID filter is not
		// passed on.
		if (dataObject != null) {
			dataObject.doPostProcess(flag, callback);
		}
	}

	// 是否引用了其他数据对象
	public boolean isRefObject() {
		// True only for a non-null, non-empty key: "" or null gives false, while any other string,
		// even " ", gives true.
		if (refObjectKey != null && refObjectKey.isEmpty() == false) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
