/*
 * Function map for JSONArray objects: a lazily created singleton whose private constructor
 * registers JSONArrayFunImplCluster.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.BaseFunImplMap;

public class JSONArrayFunImplMap extends BaseFunImplMap {
	private JSONArrayFunImplMap() {
		regFunctionImplCluster(new JSONArrayFunImplCluster());
	}

	private static JSONArrayFunImplMap instance = null;

	public static JSONArrayFunImplMap getInstance() {
		if (instance == null) {
			instance = new JSONArrayFunImplMap();
		}
		return instance;
	}
}
