/*
 * Keyed collection for the ProjectCollection tag whose entries are MetaProjectProfile objects
 * rather than full MetaProject nodes. Each Project child tag yields a profile that is
 * pre-processed from its node and then added; other tags return null and add nothing.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaProjectCollection extends GenericKeyCollection<MetaProjectProfile>{

	public static final String TAG_NAME = "ProjectCollection";
	
	public MetaProjectCollection() {
		super();
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
		
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		// Project is the same name MetaProject uses as its TAG_NAME, but inside this collection
		// the tag maps to a profile.
		if("Project".equals(tagName)) {
			metaObject = new MetaProjectProfile();
		}
		if(null != metaObject) {
			metaObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			add((MetaProjectProfile)metaObject);
		}
		return metaObject;
	}

}
