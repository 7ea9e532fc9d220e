/*
 * Saves a data-map object tree using the same MetaMapActionMap instance as the loader, so both
 * directions resolve each element name to the same action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaMapSave extends AbstractSave {

	public MetaMapSave(AbstractMetaObject rootObject) {
		super(rootObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaMapActionMap.getInstance();
	}
}
