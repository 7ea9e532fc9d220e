/*
 * Loader for charging object files: it passes the format version to AbstractLoad, starts from a
 * new MetaChargingObject as the root without looking at the root element, and resolves element
 * tags through the shared charging object action map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObject;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaChargingObjectLoad extends AbstractLoad {
	public MetaChargingObjectLoad(int ver) {
		super(ver);
	}
	
	protected AbstractMetaObject newRootMetaObject(Element e) {
		return new MetaChargingObject();
	}
	
	protected IMetaActionMap getActionMap() {
		return MetaChargingObjectActionMap.getInstance();
	}
}
