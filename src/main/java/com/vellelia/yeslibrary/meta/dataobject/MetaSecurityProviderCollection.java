/*
 * Keyed collection of MetaSecurityProvider entries, built from the SecurityProvider child tags of
 * a SecurityProviderCollection element.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSecurityProviderCollection extends GenericKeyCollection<MetaSecurityProvider> {

	public static final String TAG_NAME = "SecurityProviderCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Unknown tags leave this null, so they skip both pre-processing and add and return null.
		// A matched entry is pre-processed from its node first and added only afterwards, so it is
		// filled in before it is stored.
		MetaSecurityProvider newMetaObject = null;
		if ("SecurityProvider".equals(tagName)) {
			newMetaObject = new MetaSecurityProvider();
		}
		if (newMetaObject != null) {
			newMetaObject.preProcessMetaObject(env, doc, node, flag, runType);
			add(newMetaObject);
		}
		return newMetaObject;
	}

	@Override
	public void getChildMetaObjects(LinkedList child) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSecurityProviderCollection();
	}

}
