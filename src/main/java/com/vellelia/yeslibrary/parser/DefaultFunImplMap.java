/*
 * Shared map preloaded with the InnerFunImplCluster functions. getInstance builds it on first call
 * and returns that object afterwards.
 */
package com.vellelia.yeslibrary.parser;

public class DefaultFunImplMap extends BaseFunImplMap {
	private static DefaultFunImplMap INSTANCE = null;
	
	public DefaultFunImplMap(){
		this.regFunctionImplCluster(new InnerFunImplCluster());
	}

	public static final DefaultFunImplMap getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DefaultFunImplMap();
		}

		return INSTANCE;
	}
	
	public static void init(){
		// Only forces the first build; later calls change nothing.
		DefaultFunImplMap.getInstance();
	}
}
