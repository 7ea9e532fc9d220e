/*
 * Saves a business data object to XML by handing the root object to AbstractSave and supplying the
 * same shared MetaDataObjectActionMap that MetaDataObjectLoad uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

/**
 * 数据对象保存适配器
 *
 */
public class MetaDataObjectSave extends AbstractSave {

	/**
	 * 构造函数
	 * 
	 * @param rootMetaObject 保存到文件的MetaObject对象
	 */
	public MetaDataObjectSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaDataObjectActionMap.getInstance();
	}
}
