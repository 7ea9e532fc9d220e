/*
 * Saves a BPM metadata object through AbstractSave, using the same MetaBPMActionMap key table that
 * loading uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaBPMSave extends AbstractSave {

	public MetaBPMSave(AbstractMetaObject metaObj) {
		super(metaObj);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaBPMActionMap();
	}
}
