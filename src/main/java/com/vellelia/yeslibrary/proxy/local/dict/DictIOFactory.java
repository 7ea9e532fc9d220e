package com.vellelia.yeslibrary.proxy.local.dict;

/**
 * Creates the IDictIO that reads dictionaries from the local database. A lazily created
 * singleton, like DictPolicyFactory.
 */
public final class DictIOFactory {
	private static DictIOFactory INSTANCE;

	private DictIOFactory() {
	}

	public static synchronized DictIOFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DictIOFactory();
		}
		return INSTANCE;
	}

	public IDictIO createDictIO() {
		return new DictIO();
	}
}
