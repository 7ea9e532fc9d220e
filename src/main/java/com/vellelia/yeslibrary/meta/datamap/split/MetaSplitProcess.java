/*
 * A leaf Split child holding a description and an impl string, both empty by default. Nested tags
 * produce no children, and clone copies the two strings onto a fresh object from newInstance.
 */
package com.vellelia.yeslibrary.meta.datamap.split;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSplitProcess extends AbstractMetaObject{
	public static final String TAG_NAME = "SplitProcess";

	private String description = "";
	private String impl = "";
	
	public void setDescription(String description){
		this.description = description;
	}
	
	public String getDescription(){
		return this.description;
	}
	
	public void setImpl(String impl){
		this.impl = impl;
	}
	
	public String getImpl(){
		return this.impl;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// Every tag yields null, so elements nested inside a SplitProcess are never attached.
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy is built from newInstance, not super.clone, and then receives the two strings;
		// because Strings are immutable, sharing them lets neither object change the other.
		MetaSplitProcess dest = (MetaSplitProcess) newInstance();
		dest.setDescription(this.description);
		dest.setImpl(this.impl);
		return dest;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSplitProcess();
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {	
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
