/*
 * Maps the ten archive keys, from Archive down to Param, to their DOM actions; there is no host
 * table.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaArchiveActionMap extends MetaActionMap {
	
	/**
	 * A fresh table with fresh action objects is built on each call, and MetaArchiveLoad and
	 * MetaArchiveSave each construct a new map as well.
	 */
	@Override
	protected Object[][] getActionLookupTable() {
		return new Object[][]{
				{"Archive", new MetaArchiveAction()},
				{"Exception", new MetaArchiveExceptionAction()},
				{"ExceptionCollection", new MetaArchiveExceptionCollectionAction()},
				{"Object", new MetaArchiveObjectAction()},
				{"ObjectCollection", new MetaArchiveObjectCollectionAction()},
				{"ArchiveRole", new MetaArchiveRoleAction()},
				{"ArchiveRoleCollection", new MetaArchiveRoleCollectionAction()},
				{"FieldCollection", new MetaFieldCollectionAction()},
				{"Field", new MetaFieldAction()},
				{"Param", new MetaParamAction()},
		};
	}
	
	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}
}
