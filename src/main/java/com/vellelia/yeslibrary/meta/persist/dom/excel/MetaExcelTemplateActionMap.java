/*
 * Builds the tag table the Excel template loader uses. The table pairs each element name with the
 * action that reads and writes that element. One shared instance is built lazily, and
 * MetaExcelTemplateLoad reaches it through getInstance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaExcelTemplateActionMap extends MetaActionMap{
	
	/**
	 * volatile makes a thread that sees a non-null reference also see a fully constructed map,
	 * which the double-checked locking in getInstance depends on.
	 */
	private static volatile MetaExcelTemplateActionMap INSTANCE = null;

	@Override
	protected Object[][] getActionLookupTable() {
		return new Object[][]{// key-value 一一对应
				{"Workbook", new MetaExcelWorkbookAction()},
				{"Sheet", new MetaSheetAction()},
				{"Rows", new MetaExcelRowsAction()},
				{"Row", new MetaExcelRowAction()},
				{"Cell", new MetaExcelCellAction()},
				{"ColumnExpand", new MetaExcelColumnExpandAction()},
				{"Display", new MetaExcelDisplayAction()},
				{"Format", new MetaExcelFormatAction()},
				{"Font", new MetaExcelFontAction()},
				{"Border", new MetaExcelBorderAction()},
				{"ListItem", new MetaExcelListItemAction()}
		};
	}

	public static MetaExcelTemplateActionMap getInstance()
	{
		// The first check skips the lock once the map exists. The second check runs inside the
		// lock, so two threads racing past the first check still build only one map.
		if (INSTANCE == null)
		{
			synchronized (MetaExcelTemplateActionMap.class)
			{
				if (INSTANCE == null)
				{
					INSTANCE = new MetaExcelTemplateActionMap();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * No host table is supplied for Excel templates, so this returns null.
	 */
	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}
}
