/*
 * Describes an embedded table that names an object key and a string of table keys, and holds a
 * collection of embed variables. The constructor creates the variable collection. Reading child
 * tags is handed entirely to that collection, so the collection decides how each nested tag under
 * EmbedTable is handled. clone builds a new instance, copies both key strings and replaces its
 * variables with a clone of this one's.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaEmbedVarCollection;

import java.util.LinkedList;

public class MetaEmbedTable extends AbstractMetaObject {
	public static final String TAG_NAME = "EmbedTable";

	private String objectKey = "";

	private String tableKeys = "";
	
	private MetaEmbedVarCollection vars = null;
	
	public MetaEmbedTable() {
		vars = new MetaEmbedVarCollection();
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		metaObjects.add(vars);
	}
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return vars.createChildMetaObject(metaEnv, doc, node, tagName, flag, runType);
	}
	@Override
	public AbstractMetaObject clone() {
		// newInstance already creates a fresh variable collection; the setVars call below replaces
		// it with the copied one.
		MetaEmbedTable obj = (MetaEmbedTable) newInstance();
		obj.setObjectKey(objectKey);
		obj.setTableKeys(tableKeys);
		obj.setVars(vars == null ? null : vars.clone());
		return obj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaEmbedTable();
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setTableKeys(String tableKeys) {
		this.tableKeys = tableKeys;
	}

	public String getTableKeys() {
		return tableKeys;
	}

	public void setVars(MetaEmbedVarCollection vars) {
		this.vars = vars;
	}

	public MetaEmbedVarCollection getVars() {
		return vars;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
