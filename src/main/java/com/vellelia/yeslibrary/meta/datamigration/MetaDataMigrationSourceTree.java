/*
 * Collects the profiles that share one source data object key, with that key serving as the
 * collection's own key.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataMigrationSourceTree extends GenericNoKeyCollectionWithKey<MetaDataMigrationProfile> {
    public static final String TAG_NAME = "DataMigrationSourceTree";

	/**
	 * Set at construction to the source key the list grouped by; getKey returns it, and it is the
	 * value the wrapper reports as its key.
	 */
	private String objectKey = "";

	public MetaDataMigrationSourceTree (String objectKey) {
		this.objectKey = objectKey;
	}

	public String getKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

	public AbstractMetaObject clone() {
		return null;
	}

	public String getTagName() {
        return TAG_NAME;
    }
	

	public AbstractMetaObject newInstance() {
	    return null;
    }

	public void getChildMetaObjects(LinkedList<Object> objList) {
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		return null;
	}
}
