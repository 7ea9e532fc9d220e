/*
 * Lookup table for relation check XML that pairs each element tag with the action that loads and
 * saves it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaRelationCheckActionMap extends MetaActionMap{
	
	@Override
	protected Object[][] getActionLookupTable() {
		// Each call builds a new table with fresh action instances.
		return new Object[][]{
			{"RelationCheck", new MetaRelationCheckAction()},
			{"Service", new MetaServiceAction()},
			{"DataObject", new MetaDataObjectAction()},
			{"Script", new MetaScriptAction()}
		};
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// No host lookup table is supplied.
		return null;
	}
	
}
