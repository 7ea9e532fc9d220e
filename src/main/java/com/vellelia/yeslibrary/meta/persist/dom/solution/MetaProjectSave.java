/*
 * Saves a project object tree through the same shared project action map that MetaProjectLoad uses
 * to read it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaProjectSave extends AbstractSave {
	
	public MetaProjectSave(AbstractMetaObject rootMetaObj) {
		super(rootMetaObj);
	}
	
	@Override
	protected IMetaActionMap getActionMap() {
		return MetaProjectActionMap.getInstance();
	}
	
}
