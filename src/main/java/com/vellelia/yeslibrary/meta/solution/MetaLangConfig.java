/*
 * Keyed collection of MetaLang entries for the LangConfig tag. While loading,
 * createChildMetaObject builds a MetaLang for each Lang child tag, has it read its node through
 * preProcessMetaObject, then adds it; newInstance gives an empty collection of the same type.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 语言配置集合
 */
public class MetaLangConfig extends GenericKeyCollection<MetaLang> {

	public static final String TAG_NAME = "LangConfig";
			
	public MetaLangConfig() {
		super();
	}

	@Override 
	public String getTagName() {
   		return TAG_NAME;
   	}

	@Override
	public MetaLangConfig newInstance() {
		return new MetaLangConfig();
	}

	@Override
	public MetaLangConfig clone() {
		return (MetaLangConfig)super.clone();
	}
	
	@Override
   	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {

   	}
   	
   	@Override
   	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
   		AbstractMetaObject metaObject = null;
   		// Only the exact, case-sensitive tag Lang is accepted; other tags leave metaObject null,
   		// so nothing is added and null is returned.
   		if("Lang".equals(tagName)){
   			metaObject = new MetaLang();
   		}
   		if(null != metaObject){
   	   		// Pre-processing comes before add, so the entry is filled from its node before the
   	   		// collection receives it.
   	   		metaObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
   	   		//添加到集合
   	   		add((MetaLang)metaObject);      			
   		}
   		return metaObject;
   	}

}
