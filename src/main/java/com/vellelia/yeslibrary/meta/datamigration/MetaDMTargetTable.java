/*
 * Holds the fields of one target table: a table key, null until set, and a collection of
 * TargetField children. Each TargetField tag yields a newly constructed field that is appended and
 * returned, and other tags yield null. clone copies the collection through the superclass, then
 * the table key.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 目标表对象
 * 
 */
public class MetaDMTargetTable extends GenericNoKeyCollection<MetaDMTargetField> {
	public static final String	TAG_NAME	= "TargetTable";

	private String					tableKey	= null;

	public AbstractMetaObject newInstance() {
		return new MetaDMTargetTable();
	}

	public AbstractMetaObject clone() {
		MetaDMTargetTable tgtTable = (MetaDMTargetTable) super.clone();

		tgtTable.setTableKey(this.tableKey);

		return tgtTable;
	}

	public void setTableKey(String v) {
		this.tableKey = v;
	}

	public String getTableKey() {
		return this.tableKey;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {

		// child stays null unless the tag is exactly TargetField, matched case-sensitively; in
		// that case the field is added without any preprocessing.
		AbstractMetaObject child = null;
		if ("TargetField".equals(tagName)) {
			MetaDMTargetField field = new MetaDMTargetField();
			child = field;
			this.add(field);
		}
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
