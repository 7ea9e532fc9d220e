/*
 * Keeps one shared action map for charging object files, whose lookup table pairs the
 * ChargingObject tag with MetaChargingObjectAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaChargingObjectActionMap extends MetaActionMap {
	private static MetaChargingObjectActionMap instance = null;
	
	protected Object[][] getActionLookupTable() {
		return new Object[][] {
			{MetaChargingObjectProfile.TAG_NAME, new MetaChargingObjectAction()},
		};
	}

	/**
	 * Creates the map on the first call and returns that same instance on every later call.
	 */
	public static MetaChargingObjectActionMap getInstance() {
		if (instance == null) {
			instance = new MetaChargingObjectActionMap();
		}
		return instance;
	}

	protected Object[][] getHostActionLookupTable() {
		return null;
	}
}
