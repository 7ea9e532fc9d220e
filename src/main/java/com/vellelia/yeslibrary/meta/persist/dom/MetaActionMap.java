/*
 * Holds tag-to-action lookups built once in the constructor from two tables that the subclass
 * supplies. One is a flat table of {tag, action} rows. The other holds {hostTag, rows} entries
 * giving actions that apply only under that parent tag.
 */
package com.vellelia.yeslibrary.meta.persist.dom;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;

import java.util.HashMap;

public abstract class MetaActionMap implements IMetaActionMap {

	private Object i18nItemAction = null;

	private HashMap<String, IMetaAction<AbstractMetaObject>> actionMap = null;

	private HashMap<String, HashMap<String, IMetaAction<AbstractMetaObject>>> hostActionMap = null;

	public MetaActionMap() 
	{
		this.actionMap = new HashMap<String, IMetaAction<AbstractMetaObject>>();
		// Subclass table getters run from this constructor, before subclass fields are
		// initialized; a null flat table leaves the flat map empty.
		Object[][] lookupTable = getActionLookupTable();
		if (lookupTable != null) 
		{
			createMap(this.actionMap, lookupTable);
		}

		Object[][] hostActionLookupTable = getHostActionLookupTable();
		// Without a host table, hostActionMap stays null and every two-key lookup returns null.
		if (hostActionLookupTable != null) 
		{
			this.hostActionMap = new HashMap<String, HashMap<String, IMetaAction<AbstractMetaObject>>>();
			for (int i = 0, size = hostActionLookupTable.length; i < size; i++) 
			{
				String hostName = (String) hostActionLookupTable[i][0];
				Object[][] hostItems = (Object[][]) hostActionLookupTable[i][1];
				// This local shadows the field, which is why the next line needs the this prefix.
				HashMap<String, IMetaAction<AbstractMetaObject>> hostActionMap = new HashMap<String, IMetaAction<AbstractMetaObject>>();
				createMap(hostActionMap, hostItems);
				this.hostActionMap.put(hostName, hostActionMap);
			}
		}
	}

	private static void createMap(HashMap<String, IMetaAction<AbstractMetaObject>> actionMap, Object[][] items) 
	{
		// Rows are put in order, so a repeated key keeps the later action; a row with wrong types
		// fails with ClassCastException during construction.
		for (Object[] item : items) 
		{
			actionMap.put((String) item[0], (IMetaAction<AbstractMetaObject>) item[1]);
		}
	}

	@Override
	public IMetaAction<AbstractMetaObject> getAction(String key) 
	{
		return this.actionMap.get(key);
	}

	@Override
	public IMetaAction<AbstractMetaObject> getAction(String hostName, String key)
	{
		if (this.hostActionMap == null) 
		{
			return null;
		}
		// Example: a host entry {"Grid", {{"Column", a}}} makes getAction("Grid", "Column") return
		// a, while getAction("Column") consults only the flat table.
		HashMap<String, IMetaAction<AbstractMetaObject>> hostMap = this.hostActionMap.get(hostName);
		return hostMap != null ? hostMap.get(key) : null;
	}

	protected abstract Object[][] getActionLookupTable();

	protected abstract Object[][] getHostActionLookupTable();
}
