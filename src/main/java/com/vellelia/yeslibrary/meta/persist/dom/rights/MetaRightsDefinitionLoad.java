/*
 * Sets up loading of a rights definition document: the base loader gets a format version, starts
 * from a new MetaRightsDefinition root and resolves element handlers through the shared rights
 * action map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.rights.MetaRightsDefinition;

import org.w3c.dom.Element;

public class MetaRightsDefinitionLoad extends AbstractLoad {

	public MetaRightsDefinitionLoad(int fmtv) {
		super(fmtv);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element ele) {
		// The element is not inspected; every document gets the same root type.
		return new MetaRightsDefinition();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaRightsDefinitionActionMap.getInstance();
	}
}
