/*
 * Shared lookup that pairs relation element tag names with the actions that handle them. The pairs
 * are relation part, node, relation set and relation item. One instance is created on first
 * request and reused afterwards.
 */
package com.vellelia.yeslibrary.meta.path.relation;

import com.vellelia.yeslibrary.meta.path.line.MetaRelationItem;
import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaRelationItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.relationset.MetaRelationNodeBAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.relationset.MetaRelationPartAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.relationset.MetaRelationSetAction;

public class MetaPartActionMap extends MetaActionMap {

	/**
	 * The single shared instance, null until getInsance first runs.
	 */
	private static MetaPartActionMap instance = null;
	@Override
	protected Object[][] getActionLookupTable() {
		// Builds a new table on every call; each row pairs a tag name with a new action object.
		return new Object[][]{
				{MetaRelationPart.TAG_NAME, new MetaRelationPartAction()},
				{"Node", new MetaRelationNodeBAction()},
				{MetaRelationSet.TAG_NAME, new MetaRelationSetAction()},
				{MetaRelationItem.TAG_NAME, new MetaRelationItemAction()}
        };
	}

	/**
	 * Supplies no host table and returns null.
	 */
	@Override
	protected Object[][] getHostActionLookupTable() {
		return (Object[][]) null;
	}
	
	/**
	 * The first call creates the instance and every later call returns that same object.
	 */
	public static MetaPartActionMap getInsance() {
		if (instance == null) {
			instance = new MetaPartActionMap();
		}

		return instance;
	}

}
