/*
 * Loader for Excel template documents. It plugs into AbstractLoad by creating an empty
 * MetaExcelWorkbook as the root, whatever the root element holds. It names
 * MetaExcelTemplateActionMap as the table of tag actions that fill that root.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelWorkbook;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaExcelTemplateLoad extends AbstractLoad {

	/**
	 * The version number is handed to AbstractLoad unchanged.
	 */
	public MetaExcelTemplateLoad(int version) {
		super(version);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootElement) {
		return new MetaExcelWorkbook();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaExcelTemplateActionMap.getInstance();
	}
}
