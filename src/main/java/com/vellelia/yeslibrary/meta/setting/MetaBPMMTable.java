/*
 * Models a table of MetaBPMMColumn entries under the Table tag, filled first from parsed Column
 * tags and later topped up from the BPM_Migration data object. init runs that top-up once per
 * instance unless setInited resets the flag. join does the copying, adding a column for each
 * main-table column that is neither already present by key nor a system field.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.common.def.SystemField;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.LinkedList;

public class MetaBPMMTable extends GenericKeyCollection<MetaBPMMColumn> {
	public static final String TAG_NAME = "Table";

	private boolean activateMigration = true;

	/**
	 * volatile lets the unsynchronised first check see a true written by another thread inside the
	 * lock.
	 */
	private volatile boolean inited = false;

	public void init(IMetaFactory factory) throws Exception {
		if (!inited) {
			synchronized (this) {
				if (!inited) {
					// If the factory has no such data object, the flag is still set and the lookup
					// is not repeated; if the call throws, inited stays false and a later call
					// retries.
					MetaDataObject dataobject = factory.getDataObject("BPM_Migration");
					if (dataobject != null) {
						this.join(dataobject);
					}
					inited = true;
				}
			}
		}
	}

	public boolean isActivateMigration() {
		return activateMigration;
	}

	public void setActivateMigration(boolean activateMigration) {
		this.activateMigration = activateMigration;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		if ("Column".equals(tagName)) {
			obj = new MetaBPMMColumn();
			obj.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaBPMMColumn) obj);
		}
		return obj;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> stream) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBPMMTable();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	// 为了能获取Table的最新信息，根据最新的元数据信息，动态追加增加的字段。
	public void join(MetaDataObject masterObj) {
		MetaTable table = masterObj.getTable(masterObj.getMainTableKey());
		if (table != null) {
			for (MetaColumn item : table) {
				// Existing keys are kept as they are, so parsed columns win over the data object's
				// definitions. For example, with parsed columns A and B and main-table columns A,
				// B and C, only C is added, provided C is not a system field.
				if (this.containsKey(item.getKey()) || SystemField.isSystemField(item.getKey())) {
					continue;
				}
				MetaBPMMColumn column = new MetaBPMMColumn();
				column.setCaption(item.getCaption());
				column.setKey(item.getKey());
				column.setDataType(item.getDataType());
				column.setDBColumnName(item.getDBColumnName());
				column.setDefaultValue(item.getDefaultValue());
				column.setLength(item.getLength());
				column.setPrecision(item.getPrecision());
				column.setScale(item.getScale());
				this.add(column);
			}
		}
	}

	public boolean isInited() {
		return inited;
	}

	public void setInited(boolean inited) {
		this.inited = inited;
	}
}
