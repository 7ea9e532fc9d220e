/*
 * Loads a client app definition by giving AbstractLoad the version, a new MetaClientAppDef as the
 * root and the shared MetaClientAppDefActionMap.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.meta.app.MetaClientAppDef;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaClientAppDefLoad extends AbstractLoad {
	
	public MetaClientAppDefLoad(int version) {
		super(version);
	}
	
	/**
	 * The element is not inspected; the root is always a new MetaClientAppDef.
	 */
	@Override
	protected AbstractMetaObject newRootMetaObject(Element element) {
		return new MetaClientAppDef();
	}
	
	@Override
	protected IMetaActionMap getActionMap() {
		return MetaClientAppDefActionMap.getInstance();
	}
}
