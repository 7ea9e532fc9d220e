/*
 * One row of column values keyed by column name. It is backed by a HashMap that is written whole
 * to JSON, to Java serialization and to clones.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRow implements Serializable {

	/**
	 * A null value is dropped rather than stored, and it leaves any existing value for the key in
	 * place. A key only ever set to null therefore reports false from existColKey.
	 */
	public void setValue(String key, Object value) {
		if (value != null)
			this.data.put(key, value);
	}

	private Map<String, Object> data = new HashMap<String, Object>();

	/**
	 * A live view of the map: changing an entry's value changes the row.
	 */
	public Set<Map.Entry<String, Object>> getEntrySet() {
		return this.data.entrySet();
	}

	public Object getValue(String colKey) {
		return this.data.get(colKey);
	}

	public boolean existColKey(String colKey) {
		return this.data.containsKey(colKey);
	}

	public boolean impl_existsColKey(String colKey) {
		return this.data.containsKey(colKey);
	}

	public Object impl_getValue(String colKey) {
		return this.data.get(colKey);
	}

	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject object = new JSONObject();
		for (String key : this.data.keySet()) {
			object.put(key, this.data.get(key));
		}
		return object;
	}

	/**
	 * Unlike setValue, this stores values exactly as org.json returns them, including
	 * JSONObject.NULL for JSON nulls.
	 */
	public void fromJSON(JSONObject object) throws SerializationException, JSONException {
		data.clear();
		Iterator<String> it = object.keys();
		while (it.hasNext()) {
			Object key = it.next();
			data.put(key.toString(), object.get(key.toString()));
		}
	}

	private static final long serialVersionUID = -4405655358744603067L;

	/**
	 * Only the map is written. readObject reads it back and replaces data with it.
	 */
	private void writeObject(ObjectOutputStream out) {
		try {
			out.writeObject(data);
		} catch (IOException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) {
		try {
			this.data = (Map<String, Object>) in.readObject();
		} catch (IOException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public ItemRow clone() {
		ItemRow row = new ItemRow();
		// HashMap.clone is shallow: the copy gets its own map, but the value objects are shared
		// with this row.
		row.data = (HashMap<String, Object>) ((HashMap<String, Object>) this.data).clone();
		return row;
	}

}
