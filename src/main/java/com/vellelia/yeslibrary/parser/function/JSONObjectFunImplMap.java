/*
 * Holds one lazily created instance whose private constructor registers the JSONObject function
 * cluster, so registration happens once per instance built.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.BaseFunImplMap;

public class JSONObjectFunImplMap extends BaseFunImplMap {
	private static JSONObjectFunImplMap instance;
	
	private JSONObjectFunImplMap() {
		regFunctionImplCluster(new JSONObjectFunImplCluster());
	}
	
	public static JSONObjectFunImplMap getInstance() {
		if (instance == null) {
			instance = new JSONObjectFunImplMap();
		}
		
		return instance;
	}	
}
