package com.vellelia.yeslibrary.meta.factory;

/**
 * Holds the meta factory of the running application, set once the solution is loaded.
 */
public final class MetaFactory {

	private static IMetaFactory globalInstance = null;

	private MetaFactory() {
	}

	public static IMetaFactory getGlobalInstance() {
		return globalInstance;
	}

	public static void setGlobalInstance(IMetaFactory factory) {
		globalInstance = factory;
	}
}
