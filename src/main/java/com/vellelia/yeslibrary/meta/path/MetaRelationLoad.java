/*
 * Sets up the generic DOM loader to build a new MetaSecurityFilter as the root. Its elements are
 * resolved through the shared MetaSecurityFilterActionMap, and runType goes unchanged to the base
 * loader.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaRelationLoad extends AbstractLoad {

	public MetaRelationLoad(int runType) {
		super(runType);
	}
	@Override
	protected AbstractMetaObject newRootMetaObject(Element element) {
		return new MetaSecurityFilter();
	}
	@Override
	protected IMetaActionMap getActionMap() {
		return MetaSecurityFilterActionMap.getInsance();
	}

}
