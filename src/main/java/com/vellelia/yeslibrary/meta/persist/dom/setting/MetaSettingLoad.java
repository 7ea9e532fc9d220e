/*
 * Loads a setting document through the shared DOM loader, supplying a new MetaSetting as the root
 * object and the setting action map for the element actions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.setting.MetaSetting;

import org.w3c.dom.Element;

public class MetaSettingLoad extends AbstractLoad {

	public MetaSettingLoad(int runType) {
		super(runType);
	}
	
	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootElement) {
		// The root element is ignored; every call yields a new MetaSetting.
		return new MetaSetting();
	}
	
	@Override
	protected IMetaActionMap getActionMap() {
		return MetaSettingActionMap.getInsance();
	}

}
