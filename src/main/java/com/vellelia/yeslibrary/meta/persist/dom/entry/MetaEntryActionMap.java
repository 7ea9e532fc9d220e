/*
 * Supplies the table that links the element tag names of an entry document to the DOM actions that
 * load and save them, shared through one lazily created instance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.entry;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

public class MetaEntryActionMap extends MetaActionMap {
	private static MetaEntryActionMap instance;

	private MetaEntryActionMap() {
		super();
	}

	@Override
	protected Object[][] getActionLookupTable() {
		// Action and OnClick each get their own MetaBaseScriptAction instance, so both tags are
		// handled by the generic script action.
		return new Object[][] { { "Entry", new MetaEntryAction() },
				{ "EntryItem", new MetaEntryItemAction() },
				{ "Action", new MetaBaseScriptAction<>() },
				{ "OnClick", new MetaBaseScriptAction<>() } };
	}

	/**
	 * Creates the map on the first call and returns that same object on every later call.
	 */
	public static MetaEntryActionMap getInstance() {
		if (instance == null) {
			instance = new MetaEntryActionMap();
		}

		return instance;
	}

	/**
	 * No host lookup table is supplied for entry documents.
	 */
	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}
}
