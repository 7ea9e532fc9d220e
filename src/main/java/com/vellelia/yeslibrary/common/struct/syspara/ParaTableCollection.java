/*
 * Holds ParaTables by key, with a fallback table kept under SOLUTION_PARATABLE. put with a null or
 * empty key stores the table there, and get falls back to it for unknown keys. A shared instance
 * is created on the first getInstance call unless setInstance supplied one first. The JSON form
 * nests each table's JSON under its key.
 */
package com.vellelia.yeslibrary.common.struct.syspara;

import com.vellelia.yeslibrary.common.struct.StringHashMap;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ParaTableCollection {
	private StringHashMap<ParaTable> tableMap = null;
    final String SOLUTION_PARATABLE = "Solution_ParaTable";
	private static ParaTableCollection instance;

	public ParaTableCollection() {
		this.tableMap = new StringHashMap<ParaTable>();
	}

	public void put(String key, ParaTable value) {
        if(key == null || key.isEmpty()) {
            this.tableMap.put(this.SOLUTION_PARATABLE, value);
        } else
		    this.tableMap.put(key, value);
	}

	/**
	 * For example, get("Sales") with no "Sales" entry returns the Solution_ParaTable table, or
	 * null if that is also absent.
	 */
	public ParaTable get(String key) {
        ParaTable table = this.tableMap.get(key);
        if(table == null)
            table = this.tableMap.get(this.SOLUTION_PARATABLE);
		return table;
	}

	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();

		for (Map.Entry<String, ParaTable> entry : this.tableMap.entrySet()) {
			ParaTable value = entry.getValue();
			json.put(entry.getKey(), value.toJSON());
		}

		return json;
	}

	/**
	 * Writes tableMap directly rather than through put, so a property named "" stays under ""
	 * instead of becoming the fallback table.
	 */
	public void fromJSON(JSONObject json) throws Exception {
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			
			JSONObject jso = json.getJSONObject(key);
            ParaTable table = new ParaTable();
            table.fromJSON(jso);
			
			this.tableMap.put(key, table);
		}
	}

	public static ParaTableCollection getInstance() {
		if(instance == null)
			instance = new ParaTableCollection();
		return instance;
	}

	/**
	 * Passing null makes the next getInstance build a fresh empty collection.
	 */
	public static void setInstance(ParaTableCollection instance) {
		ParaTableCollection.instance = instance;
	}
}
