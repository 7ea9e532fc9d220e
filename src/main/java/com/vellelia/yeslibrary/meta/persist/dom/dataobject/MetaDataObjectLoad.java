/*
 * Loads a business data object from XML. AbstractLoad receives the format version,
 * newRootMetaObject supplies a new MetaDataObject as the root, and the shared
 * MetaDataObjectActionMap provides the element handlers.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaDataObjectLoad extends AbstractLoad {

	/**
	 * 构造函数
	 * 
	 * @param formatVersion 对象格式化的版本
	 */
	public MetaDataObjectLoad(int formatVersion) {
		super(formatVersion);
	}

	@Override
	public AbstractMetaObject newRootMetaObject(Element metaRoot) {
		return new MetaDataObject();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaDataObjectActionMap.getInstance();
	}
}
