/*
 * Function map for IAppData objects: a lazily created singleton whose private constructor
 * registers AppDataObjectFunImplCluster.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.BaseFunImplMap;

public class AppDataObjectFunImplMap extends BaseFunImplMap {
	private AppDataObjectFunImplMap() {
		regFunctionImplCluster(new AppDataObjectFunImplCluster());
	}

	private static AppDataObjectFunImplMap instance = null;

	public static AppDataObjectFunImplMap getInstance() {
		if (instance == null) {
			instance = new AppDataObjectFunImplMap();
		}
		return instance;
	}
}
