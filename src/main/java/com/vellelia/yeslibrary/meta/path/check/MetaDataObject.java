/*
 * Check target that names one data object; its key is the tag and the data object key joined by
 * the separator.
 */
package com.vellelia.yeslibrary.meta.path.check;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaDataObject extends MetaCheckTarget {

	public static final String TAG = "DataObject";
	/**
	 * Starts empty, so a fresh object's key is "DataObject#*#" until a key is set.
	 */
	private String dataObjectKey = "";

	public String getDataObjectKey() {
		return dataObjectKey;
	}

	public void setDataObjectKey(String dataObjectKey) {
		this.dataObjectKey = dataObjectKey;
	}

	public MetaDataObject() {
		super();

	}

	/**
	 * For the data object key "Order" this gives "DataObject#*#Order".
	 */
	@Override
	public String getKey() {
		return TAG + SPILT + this.dataObjectKey;
	}

	/**
	 * Builds a new object and copies the data object key and the blacklist flag; nothing else is
	 * held.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaDataObject dst = new MetaDataObject();
		dst.setDataObjectKey(this.dataObjectKey);
		dst.setBlacklist(this.isBlacklist());

		return dst;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDataObject();
	}

	@Override
	public String getTagName() {

		return TAG;
	}

}
