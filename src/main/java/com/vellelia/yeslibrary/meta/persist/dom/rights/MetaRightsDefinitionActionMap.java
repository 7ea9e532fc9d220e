/*
 * Binds each element name in a rights definition document to the action that loads and saves it,
 * and hands out one shared instance of this map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaRightsDefinitionActionMap extends MetaActionMap {

	@Override
	protected Object[][] getActionLookupTable() {
		// Each row pairs an element tag with the action object that handles that element.
		return new Object[][] { { "RightsDefinition", new MetaRightsDefinitionAction() },
				{ "FormRightsCollection", new MetaFormRightsCollectionAction() },
				{ "FormDefinition", new MetaFormDefinitionAction() },
				{ "DictRightsCollection", new MetaDictRightsCollectionAction() },
				{ "DictDefinition", new MetaDictDefinitionAction() } };
	}

	private static MetaRightsDefinitionActionMap instance = null;

	/**
	 * The instance is built on the first call and the same object is returned on every later call.
	 */
	public static MetaRightsDefinitionActionMap getInstance() {
		if (instance == null) {
			instance = new MetaRightsDefinitionActionMap();
		}
		return instance;
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// No host action table is supplied for this map.
		return null;
	}
}
