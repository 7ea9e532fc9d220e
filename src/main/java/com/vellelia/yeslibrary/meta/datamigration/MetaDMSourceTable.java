/*
 * Groups SourceField entries for one source table, tagged with a table key and a primary flag.
 * createChildMetaObject appends a newly constructed field for each SourceField tag and returns it.
 * getKey returns the table key, so getKey and getTableKey always agree. clone extends the
 * superclass copy with both settings.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDMSourceTable extends GenericNoKeyCollectionWithKey<MetaDMSourceField> {
	public static final String	TAG_NAME	= "SourceTable";

	// 关联表格的key
	private String					tableKey	= null;
	// 是否为主表
	private boolean					isPrimary	= false;

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {

		AbstractMetaObject child = null;
		// The field is added as constructed, with no preProcessMetaObject call before add; other
		// tags return null and add nothing.
		if ("SourceField".equals(tagName)) {
			MetaDMSourceField field = new MetaDMSourceField();
			child = field;
			this.add(field);
		}

		return child;
	}

	public void setTableKey(String v) {
		this.tableKey = v;
	}

	public String getTableKey() {
		return this.tableKey;
	}

	public void setIsPrimary(boolean v) {
		this.isPrimary = v;
	}

	public boolean getIsPrimary() {
		return this.isPrimary;
	}

	public AbstractMetaObject newInstance() {
		return new MetaDMSourceTable();
	}

	public AbstractMetaObject clone() {
		MetaDMSourceTable srcTable = (MetaDMSourceTable) super.clone();

		srcTable.setTableKey(this.tableKey);
		srcTable.setIsPrimary(this.isPrimary);

		return srcTable;
	}

	public String getKey() {
		// Null until setTableKey runs, since tableKey is initialised to null.
		return this.tableKey;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
