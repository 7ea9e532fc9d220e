/*
 * Holds MetaVar entries under the VarCollection tag, with no key per entry. For a "Var" child tag
 * it creates a MetaVar, adds it to itself and returns it, so the reader fills that same stored
 * object. Any other tag yields null.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaVar;

import java.util.LinkedList;

public class MetaEmbedVarCollection extends GenericNoKeyCollection<MetaVar>{
	
	public static final String TAG_NAME = "VarCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		MetaVar metaVar = null;
		// The match is exact and case-sensitive, and a null tagName simply returns null.
		if("Var".equals(tagName)){
			metaVar = new MetaVar();
			this.add(metaVar);
		}
		return metaVar;
	}
	
	@Override
	public MetaEmbedVarCollection clone(){
		return (MetaEmbedVarCollection)super.clone();
	}

	@Override
	public MetaEmbedVarCollection newInstance() {
		return new MetaEmbedVarCollection();
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Reports no child objects: the list passed in is left unchanged.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		
	}

	@Override
	public boolean isStandaloneNode() {
		return false;
	}
}
