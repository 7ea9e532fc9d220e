/*
 * A leaf Split child that carries a description and a column key, both empty strings until set. It
 * creates no children, and clone copies the two strings onto an instance from newInstance.
 */
package com.vellelia.yeslibrary.meta.datamap.split;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSplitGroup extends AbstractMetaObject{
	public static final String TAG_NAME = "SplitGroup";

	private String description = "";
	private String columnKey = "";
	
	public void setDescription(String description){
		this.description = description;
	}
	
	public String getDescription(){
		return this.description;
	}
	
	public void setColumnKey(String columnKey){
		this.columnKey = columnKey;
	}
	
	public String getColumnKey(){
		return this.columnKey;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// Null for every tag means no nested element is ever attached under a SplitGroup.
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		// Starts from newInstance rather than super.clone, so this method carries over just
		// description and columnKey; the strings are shared with the copy, which Java's immutable
		// String makes harmless to either side.
		MetaSplitGroup dest = (MetaSplitGroup) newInstance();
		dest.setDescription(this.description);
		dest.setColumnKey(this.columnKey);
		return dest;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSplitGroup();
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {	
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
