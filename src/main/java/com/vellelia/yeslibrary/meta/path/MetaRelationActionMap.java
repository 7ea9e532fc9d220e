/*
 * Maps element tag names of the relation path document to the DOM actions that read and write
 * them. The base MetaActionMap takes its pairs from getActionLookupTable and gets no host table.
 * MetaRelationPathLoad reaches the map through getInsance, which creates one shared instance on
 * first use.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaRelationCheckArgAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaRelationCheckDataAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaRelationCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaRelationItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaRelationNodeAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaRelationPathAction;

public class MetaRelationActionMap extends MetaActionMap {

	private static MetaRelationActionMap _instance = null;

	public MetaRelationActionMap() {

	}

	@Override
	protected Object[][] getActionLookupTable() {
		// Each pair is a tag name and a fresh action; "RelationItem", "RelationCheckArg" and
		// "RelationCheckData" must match the strings MetaRelationCollection compares.
		return new Object[][] { new Object[] { "Path", new MetaRelationPathAction() },
				new Object[] { "Node", new MetaRelationNodeAction() },
				new Object[] { "RelationCollection", new MetaRelationCollectionAction() },
				new Object[] { "RelationCheckData", new MetaRelationCheckDataAction() },
				new Object[] { "RelationCheckArg", new MetaRelationCheckArgAction() },
				new Object[] { "RelationItem", new MetaRelationItemAction() } };
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static MetaRelationActionMap getInsance() {
		if (_instance == null) {
			_instance = new MetaRelationActionMap();
		}
		return _instance;
	}

}
