/*
 * Loads an IO setting document: the base loader gets a fresh MetaIOSetting as the root object and
 * resolves element handlers through the shared IO setting action map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.iosetting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.iosetting.MetaIOSetting;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaIOSettingLoad extends AbstractLoad {
	
	public MetaIOSettingLoad(int version) {
		super(version);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootElement) {
		// The root element is not inspected; every call returns a new, empty setting object.
		return new MetaIOSetting();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaIOSettingActionMap.getInsance();
	}
	

}
