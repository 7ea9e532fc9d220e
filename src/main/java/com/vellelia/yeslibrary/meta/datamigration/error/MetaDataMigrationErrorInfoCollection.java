/*
 * Keyed collection of migration error entries under the ErrorInfoCollection tag, which builds one
 * entry for each ErrorInfo child while loading.
 */
package com.vellelia.yeslibrary.meta.datamigration.error;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataMigrationErrorInfoCollection extends GenericKeyCollection<MetaDataMigrationErrorInfo> {


	public static final String TAG_NAME = "ErrorInfoCollection";
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaDataMigrationErrorInfo child = null;
		// Other tag names build nothing and return null; a matching tag is preprocessed from its
		// node before it is added to the collection.
		if (MetaDataMigrationErrorInfo.TAG_NAME.equals(tagName)) {
			child = new MetaDataMigrationErrorInfo();
			child.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(child);
		}
		return child;
	}

	/**
	 * Casts the superclass copy to this type so callers get the specific collection type back.
	 */
	@Override
	public MetaDataMigrationErrorInfoCollection clone() {
		return  (MetaDataMigrationErrorInfoCollection) super.clone();
	}

	@Override
	public MetaDataMigrationErrorInfoCollection newInstance() {
		return new MetaDataMigrationErrorInfoCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {			
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
