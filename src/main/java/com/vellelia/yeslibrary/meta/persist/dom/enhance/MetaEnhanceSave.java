/*
 * Saves an enhance meta object tree given as rm. Each element's action is resolved through the
 * same MetaEnhanceActionMap instance that MetaEnhanceLoad uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaEnhanceSave extends AbstractSave {
	public MetaEnhanceSave(AbstractMetaObject rm) {
		super(rm);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaEnhanceActionMap.getInstance();
	}
}
