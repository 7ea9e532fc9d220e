/*
 * Keeps MetaRelationProfile entries by key, filled by MetaRelationScanLoad as it reads Path
 * elements. getKey looks up a profile's key from its type, form key and target key with a linear
 * scan.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelationList extends GenericKeyCollection<MetaRelationProfile>{

	
	public MetaRelationList(){}
	
	
	/**
	 * Returns the key of the first profile, in iteration order, whose type is equal and whose
	 * target and form keys match ignoring case, so "Order" matches "ORDER"; returns null if none
	 * match. The stored profiles' keys are dereferenced, so they must not be null; null arguments
	 * fail to match.
	 */
	public String getKey(int type, String formKey, String targetKey ) {
		for (MetaRelationProfile pathProfile : this) {
			if (pathProfile.getType()== type && pathProfile.getTargetkey().equalsIgnoreCase(targetKey)
					&& pathProfile.getFormkey().equalsIgnoreCase(formKey)) {
				return pathProfile.getKey();
			}
		}
		return null;
	}



	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}



	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {}



	@Override
	public String getTagName() {
		return null;
	}



	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}


}
