/*
 * Sets up the generic DOM loader to build a MetaRelationPath root and to resolve its elements
 * through the shared MetaRelationActionMap. runType is passed unchanged to the base loader.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaRelationPathLoad extends AbstractLoad {

	public MetaRelationPathLoad(int runType) {
		super(runType);
	}
	@Override
	protected AbstractMetaObject newRootMetaObject(Element element) {
		return new MetaRelationPath();
	}
	@Override
	protected IMetaActionMap getActionMap() {
		return MetaRelationActionMap.getInsance();
	}

}
