/*
 * Top-level registry of Excel templates: a keyed collection of MetaExcelTemplateSubList entries.
 * It never builds children from a file, because createChildMetaObject gives null and getTagName
 * gives no tag. Entries therefore come only from code that adds them.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Sub lists keyed by project key, filled by the scan.
 */
public class MetaExcelTemplateList extends GenericKeyCollection<MetaExcelTemplateSubList> {

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExcelTemplateList();
	}

	@Override
	public String getTagName() {
		// No tag name, since this list is never an element of a file.
		return null;
	}
}
