/*
 * Saves a setting metadata tree from the given root through the shared DOM saver.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaSettingSave extends AbstractSave {

	public MetaSettingSave(AbstractMetaObject root) {
		super(root);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		// A new map is built per call, unlike the loader, which uses getInsance.
		return new MetaSettingActionMap();
	}

}
