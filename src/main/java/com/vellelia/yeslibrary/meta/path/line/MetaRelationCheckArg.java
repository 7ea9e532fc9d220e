/*
 * Relation line that holds a parameter index and error text for a relation check argument. It
 * reports its tag name and creates and lists no children.
 */
package com.vellelia.yeslibrary.meta.path.line;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelationCheckArg extends MetaRelationLine{
	public static final String TAG_NAME = "RelationCheckArg";
	
	/**
	 * Parameter index, -1 until it is set.
	 */
	private int  paraindex = -1;
	/**
	 * Error text, empty by default.
	 */
	private String errorInfo= "";
	
	public void setParaindex(int paraindex) {
		this.paraindex = paraindex;
	}
	public int getParaindex() {
		return paraindex;
	}
	public String getErrorInfo() {
		return errorInfo;
	}
	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
	/**
	 * Returns null, so no copy is made through this method.
	 */
	@Override
	public AbstractMetaObject clone() {

		return null;
	}
	/**
	 * Gives no child for any tag.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {

		return null;
	}
	@Override
	public void getChildMetaObjects(LinkedList<Object> plist) {
		
	}
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	
}
