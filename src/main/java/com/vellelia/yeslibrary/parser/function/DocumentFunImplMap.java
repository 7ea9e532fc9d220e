/*
 * Function map for Document objects: a lazily created singleton whose private constructor
 * registers DocumentFunImplCluster.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.BaseFunImplMap;

public class DocumentFunImplMap extends BaseFunImplMap {
	private DocumentFunImplMap() {
		regFunctionImplCluster(new DocumentFunImplCluster());
	}

	private static DocumentFunImplMap instance = null;

	public static DocumentFunImplMap getInstance() {
		if (instance == null) {
			instance = new DocumentFunImplMap();
		}
		return instance;
	}
}
