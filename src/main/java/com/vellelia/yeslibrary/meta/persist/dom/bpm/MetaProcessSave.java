/*
 * Writes a process metadata object through AbstractSave, using the MetaProcessActionMap that
 * MetaProcessLoad also uses, so both directions share one key table.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaProcessSave extends AbstractSave {

	public MetaProcessSave(AbstractMetaObject metaObj) {
		super(metaObj);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaProcessActionMap();
	}
	
}
