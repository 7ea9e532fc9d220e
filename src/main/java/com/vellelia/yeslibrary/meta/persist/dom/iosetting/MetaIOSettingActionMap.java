/*
 * Supplies the tag-to-action table for IO setting documents and keeps one shared instance of the
 * map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.iosetting;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaIOSettingActionMap extends MetaActionMap {

	private static MetaIOSettingActionMap instance = null;
	
	@Override
	protected Object[][] getActionLookupTable() {
		return new Object[][]{
				{"IOSetting", new MetaIOSettingAction()},
				{"Persist", new MetaPersistAction()},
				{"IOObject",new MetaIOObjectAction()}
		};
	}

	/**
	 * Creates the map on the first call and returns that same instance on every later call.
	 */
	public static MetaIOSettingActionMap getInsance(){
		if(instance == null){
			instance = new MetaIOSettingActionMap();
		}
		return instance;
	}
	
	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

}
