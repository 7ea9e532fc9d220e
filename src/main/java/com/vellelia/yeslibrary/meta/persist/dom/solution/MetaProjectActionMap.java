/*
 * Supplies the element-name to action table used to load and save project files, shared through a
 * single lazily created instance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaInplaceToolbarAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaInplaceToolbarCollectionAction;

public class MetaProjectActionMap extends MetaActionMap {
	
	/**
	 * Private, so getInstance is the only way to obtain the map.
	 */
	private MetaProjectActionMap() {
		super();
	}
	
	@Override
	protected Object[][] getActionLookupTable() {
		// Each row pairs an element name with the action that reads and writes it; the toolbar
		// actions are reused from the common package.
		return new Object[][] { { "Project", new MetaProjectAction() },
				{ "ItemCollection", new MetaProjectItemCollectionAction() },
				{ "Fold", new MetaProjectFoldAction() },
				{ "Item", new MetaProjectItemAction() },
				{ "InplaceToolbarCollection", new MetaInplaceToolbarCollectionAction() },
				{ "InplaceToolbar", new MetaInplaceToolbarAction() } };
	}
	
	@Override
	protected Object[][] getHostActionLookupTable() {
		// No host actions are defined for project files.
		return null;
	}
	
	private static MetaProjectActionMap instance = null;
	
	public static MetaProjectActionMap getInstance() {
		// The instance is built on the first call and reused by MetaProjectLoad and
		// MetaProjectSave.
		if (instance == null) {
			instance = new MetaProjectActionMap();
		}
		return instance;
	}
	
}
