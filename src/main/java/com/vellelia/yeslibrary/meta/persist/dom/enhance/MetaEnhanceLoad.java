/*
 * Loads an enhance document. The version is handed to AbstractLoad, and each load starts from a
 * new MetaEnhance root whatever root element is passed. Elements are dispatched through the shared
 * MetaEnhanceActionMap instance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.enhance.MetaEnhance;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaEnhanceLoad extends AbstractLoad {
	public MetaEnhanceLoad(int version) {
		super(version);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element root) {
		return new MetaEnhance();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaEnhanceActionMap.getInstance();
	}
}
