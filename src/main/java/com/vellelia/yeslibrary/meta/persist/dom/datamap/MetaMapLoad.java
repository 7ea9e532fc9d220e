/*
 * Loads a data-map document by giving the base loader a new MetaMap as the root and the shared
 * MetaMapActionMap for element handlers.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaMapLoad extends AbstractLoad {


	public MetaMapLoad(int version) {
		super(version);
	}

	/**
	 * The root element is not inspected; every load starts from a freshly constructed MetaMap.
	 */
	@Override
	protected AbstractMetaObject newRootMetaObject(Element root) {
		return new MetaMap();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaMapActionMap.getInstance();
	}

}
