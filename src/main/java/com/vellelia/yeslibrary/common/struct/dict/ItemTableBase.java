/*
 * Holds one table of an item as a list of ItemRow objects, together with a key, the owning item
 * key and a mode number. Values are looked up by column key or by expression. In mode 0 a lookup
 * reads only the first row; in any other mode it collects each row's value into an Object array.
 * The table round-trips through JSON and through Java serialization, which writes key, itemKey,
 * tableMode and rows in that order. clone copies each row through ItemRow.clone.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemTableBase implements Serializable {
	private static final long serialVersionUID = 2545532255177521274L;

	private String itemKey;
	private String key;
	private int tableMode;

	private List<ItemRow> rows;

	public ItemTableBase() {
		this.rows = new ArrayList<>();
	}

	public ItemTableBase(String itemKey) {
		this.rows = new ArrayList<>();
		this.itemKey = itemKey;
	}

	/**
	 * A StructException from fromJSON is logged and dropped, leaving whatever fields were already
	 * set. A missing itemKey raises a RuntimeException that is not caught here.
	 */
	public ItemTableBase(JSONObject jsonObject) throws JSONException {
		this.rows = new ArrayList<>();
		try {
			this.fromJSON(jsonObject);
		} catch (StructException e) {
			LogUtils.printStackTrace(e);
		}
	}

	public String getItemKey() {
		return this.itemKey;
	}

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getTableMode() {
		return this.tableMode;
	}

	public void setTableMode(int tableMode) {
		this.tableMode = tableMode;
	}

	public void addItemRow(ItemRow itemRow) {
		this.rows.add(itemRow);
	}

	public int getRowCount() {
		return this.rows.size();
	}

	/**
	 * Returns the live list, so adding to or removing from it changes this table directly.
	 */
	public List<ItemRow> getRows() {
		return this.rows;
	}

	/**
	 * Mode 0 is the default after fromJSON when "tableMode" is absent; in this mode one row stands
	 * for the whole table.
	 */
	public boolean isHeadMode() {
		return this.tableMode == 0;
	}

	/**
	 * Presence is judged from the first row only; an empty table reports false for every key.
	 */
	public boolean existsColKey(String colKey) {
		return this.rows.size() > 0 ? this.rows.get(0).existColKey(colKey) : false;
	}

	/**
	 * Example: rows holding 5 and 7 for colKey give 5 in mode 0 and Object[]{5, 7} in mode 1; with
	 * no rows the result is null in either mode.
	 */
	public Object getValue(String colKey) {
		if (this.rows.size() > 0) {
			if (this.isHeadMode()) {
				return this.rows.get(0).getValue(colKey);
			} else {
				ArrayList<Object> values = new ArrayList<>();
				for (ItemRow row : this.rows) {
					values.add(row.getValue(colKey));
				}
				return values.toArray(new Object[0]);
			}
		} else {
			return null;
		}
	}


	/**
	 * Same first-row and per-row pattern as existsColKey and getValue, but the expression is
	 * handed to ItemRow's impl_ methods.
	 */
	public boolean impl_existsColKey(String expr) {
		return this.rows.size() > 0 ? this.rows.get(0).impl_existsColKey(expr) : false;
	}

	public Object impl_getValue(String expr) {
		if (this.rows.size() > 0) {
			if (this.isHeadMode()) {
				return this.rows.get(0).impl_getValue(expr);
			} else {
				ArrayList<Object> values = new ArrayList<>();
				for (ItemRow row : this.rows) {
					values.add(row.impl_getValue(expr));
				}
				return values.toArray(new Object[0]);
			}
		} else {
			return null;
		}
	}

	/**
	 * key and itemKey go through JSONHelper with "" as the default. Rows are written under
	 * "itemRows" in list order, so fromJSON rebuilds them in the same order.
	 */
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONHelper.writeToJSON(jsonObject, "key", this.key, "");
		JSONHelper.writeToJSON(jsonObject, "itemKey", this.itemKey, "");
		jsonObject.put("tableMode", this.tableMode);
		JSONArray jsonArray = new JSONArray();
		for (ItemRow row : this.rows) {
			jsonArray.put(row.toJSON());
		}
		jsonObject.put("itemRows", jsonArray);
		return jsonObject;
	}

	/**
	 * key and itemKey are assigned before the itemKey check, so a failing input still overwrites
	 * them while leaving rows untouched. "itemRows" is required, since getJSONArray throws
	 * JSONException when it is absent. Existing rows are cleared only after that lookup succeeds.
	 */
	public void fromJSON(JSONObject jsonObject) throws SerializationException, JSONException {
		this.key = JSONHelper.readFromJSON(jsonObject, "key", "");
		this.itemKey = JSONHelper.readFromJSON(jsonObject, "itemKey", "");
		if (this.itemKey == null || this.itemKey.length() == 0) {
			throw new RuntimeException("ItemTableBase 序列化错误 ， 缺少itemKey");
		}
		this.tableMode = JSONHelper.readFromJSON(jsonObject, "tableMode", 0);
		JSONArray jsonArray = jsonObject.getJSONArray("itemRows");
		this.rows.clear();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject item = jsonArray.getJSONObject(i);
			ItemRow row = new ItemRow();
			row.fromJSON(item);
			this.rows.add(row);
		}
	}

	/**
	 * writeUTF rejects null, so null strings are written as ""; after a round trip a null key
	 * comes back as "". The write order must match readObject.
	 */
	private void writeObject(ObjectOutputStream out) {
		try {
			out.writeUTF(this.key == null ? "" : this.key);
			out.writeUTF(this.itemKey == null ? "" : this.itemKey);
			out.writeInt(this.tableMode);
			out.writeObject(this.rows);
		} catch (IOException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads fields in exactly the order writeObject wrote them. IO and class-lookup failures are
	 * logged and rethrown as RuntimeException.
	 */
	private void readObject(ObjectInputStream in) {
		try {
			this.key = in.readUTF();
			this.itemKey = in.readUTF();
			this.tableMode = in.readInt();
			this.rows = (List<ItemRow>) in.readObject();
		} catch (IOException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Rows are cloned one by one, so editing the copy's rows does not touch this table's rows.
	 */
	public ItemTableBase clone() {
		ItemTableBase clone = new ItemTableBase();
		clone.key = this.key;
		clone.itemKey = this.itemKey;
		clone.tableMode = this.tableMode;
		List<ItemRow> cloneRows = new ArrayList<>();
		for (ItemRow row : this.rows) {
			cloneRows.add(row.clone());
		}
		clone.rows = cloneRows;
		return clone;
	}
}
