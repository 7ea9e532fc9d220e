/*
 * Maps the client app definition keys AppDef, StatusInfo and StatusInfoItem to their actions, with
 * no host table, and hands out one shared map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaClientAppDefActionMap extends MetaActionMap {
	
	/**
	 * Created on the first getInstance call; later calls, including those from
	 * MetaClientAppDefLoad and MetaClientAppDefSave, return this same object.
	 */
	private static MetaClientAppDefActionMap instance = null;
	
	@Override
	protected Object[][] getActionLookupTable() {
		return new Object[][]{
				{"AppDef", new MetaClientAppDefAction()},
				{"StatusInfo", new MetaClientAppStatusInfoAction()},
				{"StatusInfoItem", new MetaClientAppStatusInfoItemAction()},
		};
	}
	
	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}
	
	public static MetaClientAppDefActionMap getInstance(){
		if (instance == null){
			instance = new MetaClientAppDefActionMap();
		}
		return instance;
	}
}
