/*
 * Groups TargetField entries under a table key with a primary flag. For each TargetField tag, a
 * field is preprocessed with the caller's parsing context, then appended and returned. getKey
 * reports the key stored by setKey, and clone adds the key and primary flag to the superclass
 * copy.
 */
package com.vellelia.yeslibrary.meta.datamap.target;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTargetTable extends GenericNoKeyCollectionWithKey<MetaTargetField>{
	
	public static final String TAG_NAME = "TargetTable";
	private String key = "";
	private boolean isPrimary = false;
	
	/**
	 * The tag must match TargetField exactly and case-sensitively; any other tag, including null,
	 * returns null and leaves the collection unchanged.
	 */
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		
		if ("TargetField".equals(tagName)) {
			MetaTargetField field = new MetaTargetField();
			field.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(field);
			return field;
		}
		
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTargetTable();
	}

	/**
	 * Overrides the base accessor with the value stored by setKey, which is an empty string until
	 * set.
	 */
	@Override
	public String getKey() {
		return key;
	}

	public boolean isPrimary() {
		return isPrimary;
	}

	public void setPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}

	public void setKey(String key){
		this.key = key;
	}

	public AbstractMetaObject clone(){
		MetaTargetTable targetTable = (MetaTargetTable)super.clone();
		targetTable.setKey(key);
		targetTable.setPrimary(isPrimary);
		return targetTable;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
