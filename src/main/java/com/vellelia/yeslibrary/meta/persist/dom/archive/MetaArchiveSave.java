/*
 * Saves an archive definition through AbstractSave, using a MetaArchiveActionMap built anew on
 * each getActionMap call.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaArchiveSave extends AbstractSave {
	
	public MetaArchiveSave(AbstractMetaObject object) {
		super(object);
	}
	
	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaArchiveActionMap();
	}
}
