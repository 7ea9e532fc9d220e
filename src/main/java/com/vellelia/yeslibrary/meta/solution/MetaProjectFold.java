/*
 * Folder node for the Fold tag in a project tree, holding a key, a caption and a composite
 * collection of children. createChildMetaObject accepts nested Fold tags and Item tags, so folds
 * can sit inside folds next to MetaProjectItem leaves; each child is pre-processed and added under
 * the common KeyPairCompositeObject type.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyPairCompositeCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairCompositeObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaProjectFold extends GenericKeyPairCompositeCollection {
	public static final String TAG_NAME = "Fold";
	
	/**
	 * Key and caption start as null, unlike the empty-string defaults elsewhere, so readers must
	 * handle a fold whose tag supplied neither.
	 */
	private String key = null;
	private String caption = null;
	
	public MetaProjectFold() {
		
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public String getCaption() {
		return this.caption;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getObjectType() {
		return 1;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
		
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		// A nested Fold tag creates another MetaProjectFold, which is how folds within folds
		// arise; both tests are case-sensitive.
		if(MetaProjectFold.TAG_NAME.equals(tagName)) {
			metaObject = new MetaProjectFold();
		}
		else if("Item".equals(tagName)){
			metaObject = new MetaProjectItem();
		}
		if(null != metaObject) {
			metaObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			//添加到集合 
			add((KeyPairCompositeObject)metaObject);
		}
		return metaObject;
	}

}
