/*
 * Function map for DataTable objects: a lazily created singleton whose private constructor
 * registers DataTableFunImplCluster.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.BaseFunImplMap;

public class DataTableFunImplMap extends BaseFunImplMap {
	private DataTableFunImplMap() {
		regFunctionImplCluster(new DataTableFunImplCluster());
	}

	private static DataTableFunImplMap instance = null;

	public static DataTableFunImplMap getInstance() {
		if (instance == null) {
			instance = new DataTableFunImplMap();
		}
		return instance;
	}
}
