/*
 * Builds migration objects from XML. The constructor passes the format version to AbstractLoad,
 * newRootMetaObject supplies a new MetaDataMigration as the root, and getActionMap returns the
 * shared migration action map that chooses a handler for each element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaDataMigrationLoad extends AbstractLoad {
	/**
	 * 构造函数
	 * @param version 对象格式化的版本
	 */
	public MetaDataMigrationLoad(int version) {
		super(version);
	}
	
	@Override
	protected AbstractMetaObject newRootMetaObject(Element metaRoot) {
		// metaRoot is not read; every call returns a freshly constructed root.
		return new MetaDataMigration();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaDataMigrationActionMap.getInstance();
	}

}
