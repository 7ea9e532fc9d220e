/*
 * Represents a dictionary item built from named ItemTableBase tables. One of them is the main
 * table, and its OID, NodeType and Enable values fill the item's identity fields. Values are read
 * by table and field, or by a dotted "table.field" key that falls back to the main table. The item
 * round-trips through JSON and Java serialization and is deep-cloned table by table. Equality and
 * hashing compare the itemKey_OID text without regard to case.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Item implements JSONSerializable, Serializable {

	public Item() {
	}

	/**
	 * An oid of 0 sets nodeType to 1; any other oid leaves nodeType at 0.
	 */
	public Item(String itemKey, long oid) {
		this.itemKey = itemKey;
		this.OID = oid;
		if (oid == 0) {
			this.nodeType = 1;
		}
	}

	/**
	 * A StructException is logged and rethrown as a RuntimeException that carries the JSON text. A
	 * JSONException passes through as declared.
	 */
	public Item(JSONObject object) throws JSONException {
		try {
			this.fromJSON(object);
		} catch (StructException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException("Item json 序列化错误:" + object);
		}
	}

	private String itemKey = "";

	public String getItemKey() {
		return itemKey;
	}

	private long OID;

	public long getID() {
		return OID;
	}

	private int nodeType;

	public int getNodeType() {
		return nodeType;
	}

	/**
	 * Keyed by each table's getKey(). getItemTables hands out this live map.
	 */
	private Map<String, ItemTableBase> itemTables = new HashMap<String, ItemTableBase>();

	private int enable;

	public int getEnable() {
		return enable;
	}

	public ItemTableBase getItemTable(String key) {
		return itemTables.get(key);
	}

	public Map<String, ItemTableBase> getItemTables() {
		return itemTables;
	}

	/**
	 * 获得item指定表、指定字段 的 值对象
	 */
	public Object getValue(String tableKey, String fieldKey) {
		ItemTableBase dict = itemTables.get(tableKey);
		if (dict == null) {
			return null;
		} else {
			return dict.getValue(fieldKey);
		}
	}

	/**
	 * The text is split at the first dot only when that dot is past position 0. "Head.Name" reads
	 * field Name of table Head, and "a.b.c" reads field "b.c" of table a. "Name" reads from
	 * mainTableKey, and so does ".Name", with the dot kept in the field key.
	 */
	public Object getValue(String colKey) {
		int i = colKey.indexOf('.');
		String tableKey;
		if (i > 0) {
			tableKey = colKey.substring(0, i);
			colKey = colKey.substring(i + 1);
		} else {
			tableKey = this.mainTableKey;
		}
		return getValue(tableKey, colKey);
	}

	/**
	 * Same lookup as getValue, but it goes through the table's impl_getValue.
	 */
	public Object impl_getValue(String tableKey, String fieldKey) {
		ItemTableBase dict = itemTables.get(tableKey);
		if (dict == null) {
			return null;
		} else {
			return dict.impl_getValue(fieldKey);
		}
	}

	public Object impl_getValue(String colKey) {
		int i = colKey.indexOf('.');
		String tableKey;
		if (i > 0) {
			tableKey = colKey.substring(0, i);
			colKey = colKey.substring(i + 1);
		} else {
			tableKey = this.mainTableKey;
		}
		return impl_getValue(tableKey, colKey);
	}

	private String caption = "";

	public String getCaption() {
		return this.caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	private String mainTableKey = "";

	/**
	 * The table is stored before any check. If flag is true on a second call, mainTableKey already
	 * points to the new table when the exception is thrown.
	 */
	public void addItemTableBase(ItemTableBase tableBase, boolean flag) {
		itemTables.put(tableBase.getKey(), tableBase);
		if (flag) {
			mainTableKey = tableBase.getKey();
			if (hasInited) {
				throw new RuntimeException("已经初始化过， 不应该再初始化数据。");
			}
			initData(tableBase);
		}
	}

	private boolean hasInited = false;

	// 只在主表使用
	private void initData(ItemTableBase tableBase) {
		// A non-zero OID given to the constructor is kept; only 0 is replaced by the table's OID
		// value. NodeType, itemKey and Enable always come from the table.
		this.OID = (this.OID == 0) ? TypeConvertor.toLong(tableBase.getValue("OID")) : this.OID;
		this.nodeType = TypeConvertor.toInteger(tableBase.getValue("NodeType"));
		this.itemKey = tableBase.getItemKey();
		this.enable = TypeConvertor.toInteger(tableBase.getValue("Enable"));
		this.hasInited = true;
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject json = new JSONObject();
		json.put(DictJSONConstants.ITEMDATA_ITEMKEY, this.getItemKey());
		JSONHelper.writeToJSON(json, DictJSONConstants.ITEM_OID, this.OID, 0L);
		JSONHelper.writeToJSON(json, DictJSONConstants.ITEM_NODETYPE, this.nodeType, 0);
		JSONHelper.writeToJSON(json, DictJSONConstants.ITEM_ENABLE, this.enable, 0);
		json.put(DictJSONConstants.ITEM_CAPTION, this.caption);
		json.put(DictJSONConstants.ITEM_MAINTABLEKEY, this.mainTableKey);
		JSONObject itemTablesJson = new JSONObject();
		for (String key : this.itemTables.keySet()) {
			itemTablesJson.put(key, this.itemTables.get(key).toJSON());
		}
		json.put(DictJSONConstants.ITEM_ITEMTABLES, itemTablesJson);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws SerializationException, JSONException {
		OID = JSONHelper.readFromJSON(json, DictJSONConstants.ITEM_OID, 0L);
		itemKey = JSONHelper.readFromJSON(json, DictJSONConstants.ITEMDATA_ITEMKEY, "");
		nodeType = JSONHelper.readFromJSON(json, DictJSONConstants.ITEM_NODETYPE, 0);
		enable = JSONHelper.readFromJSON(json, DictJSONConstants.ITEM_ENABLE, 0);
		caption = JSONHelper.readFromJSON(json, DictJSONConstants.ITEM_CAPTION, "");
		mainTableKey = JSONHelper.readFromJSON(json, DictJSONConstants.ITEM_MAINTABLEKEY, "");
		// getJSONObject throws a JSONException when itemTables is absent, so this key is required,
		// unlike the others, which have defaults.
		JSONObject jsonMap = json.getJSONObject(DictJSONConstants.ITEM_ITEMTABLES);
		// Old tables are cleared first. The identity fields come straight from the JSON, and
		// initData and hasInited are left alone.
		itemTables.clear();
		Iterator<String> keys = jsonMap.keys();
		while (keys.hasNext()) {
			JSONObject ij = jsonMap.getJSONObject(keys.next());
			ItemTableBase table = new ItemTableBase(ij);
			itemTables.put(table.getKey(), table);
		}
	}

	@Override
	public String toString() {
		return this.getItemKey() + "_" + this.OID;
	}

	public ItemData toItemData() {
		return new ItemData(this.getItemKey(), this.OID);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Item)) {
			return false;
		}
		// The comparison ignores case, so "Dept_5" equals "DEPT_5". hashCode upper-cases with
		// Locale.ROOT so that equal items hash alike.
		return this.toString().equalsIgnoreCase(other.toString());
	}

	@Override
	public int hashCode() {
		return this.toString().toUpperCase(Locale.ROOT).hashCode();
	}

	private static final long serialVersionUID = -7640509081419239905L;

	/**
	 * The fields are written in a fixed order, and readObject must read them back in the same
	 * order. writeUTF throws on null, so itemKey, mainTableKey and caption must not be null here.
	 */
	private void writeObject(ObjectOutputStream out) {
		try {
			out.writeUTF(this.itemKey);
			out.writeLong(this.OID);
			out.writeInt(this.nodeType);
			out.writeInt(this.enable);
			out.writeObject(this.itemTables);
			out.writeUTF(this.mainTableKey);
			out.writeUTF(this.caption);
		} catch (IOException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		}
	}

	private void readObject(ObjectInputStream in) {
		try {
			this.itemKey = in.readUTF();
			this.OID = in.readLong();
			this.nodeType = in.readInt();
			this.enable = in.readInt();
			this.itemTables = (HashMap<String, ItemTableBase>) in.readObject();
			this.mainTableKey = in.readUTF();
			this.caption = in.readUTF();
		} catch (IOException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public Item clone() {
		Item item = new Item();
		item.itemKey = this.itemKey;
		item.OID = this.OID;
		item.nodeType = this.nodeType;
		item.enable = this.enable;
		Map<String, ItemTableBase> clonedTableMap = new HashMap<String, ItemTableBase>();
		for (ItemTableBase table : this.itemTables.values()) {
			clonedTableMap.put(table.getKey(), table.clone());
		}
		item.itemTables = clonedTableMap;
		item.mainTableKey = this.mainTableKey;
		item.caption = this.caption;
		return item;
	}
}
