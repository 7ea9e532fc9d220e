/*
 * Maps the SecurityFilter and RelationProxy tags to their DOM actions for MetaRelationLoad. It
 * gives no host table and is reached through a lazily created shared instance.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaSecurityFilterActionMap extends MetaActionMap {

	private static MetaSecurityFilterActionMap _instance = null;

	public MetaSecurityFilterActionMap() {

	}

	@Override
	protected Object[][] getActionLookupTable() {
		return new Object[][] { new Object[] { MetaSecurityFilter.TAG_NAME, new MetaSecurityFilterAction() },
				new Object[] { MetaRelationProxy.TAG_NAME, new MetaRelationProxyAction() }
		};
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static MetaSecurityFilterActionMap getInsance() {
		if (_instance == null) {
			_instance = new MetaSecurityFilterActionMap();
		}
		return _instance;
	}

}
