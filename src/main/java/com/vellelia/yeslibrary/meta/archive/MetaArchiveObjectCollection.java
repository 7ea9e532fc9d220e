/*
 * Keyed collection of Object entries within an ObjectCollection element, filled by
 * createChildMetaObject. A child tag equal to "Object" in any case becomes a new
 * MetaArchiveObject, which is pre-processed with the caller's arguments and then added. Any other
 * tag returns null.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 业务对象
 * <ObjectCollection>
 * 		<Object Key=""/>
 * 		<Object Key=""/>
 * </ObjectCollection>
 * 
 * @see MetaArchiveObject
 * @see MetaArchiveObjectCollection
 */

public class MetaArchiveObjectCollection extends GenericKeyCollection<MetaArchiveObject> {
	public static final String TAG_NAME = "ObjectCollection";
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		if (tagName.equalsIgnoreCase(MetaArchiveObject.TAG_NAME)) {
			AbstractMetaObject object = new MetaArchiveObject();
			// If pre-processing throws a MetaException the object is never added, so the
			// collection holds only entries whose processing finished.
			object.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaArchiveObject)object);
			return object;		
		}
		else {
			return null;
		}
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaArchiveObjectCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
