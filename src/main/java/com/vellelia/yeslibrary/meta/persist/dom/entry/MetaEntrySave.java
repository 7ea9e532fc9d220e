/*
 * Saves an entry meta object through AbstractSave, supplying the same shared MetaEntryActionMap
 * that MetaEntryLoad uses, so both directions resolve tags to the same actions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.entry;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaEntrySave extends AbstractSave {

    public MetaEntrySave(AbstractMetaObject metaObj) {
        super(metaObj);
    }

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaEntryActionMap.getInstance();
	}
}
