/*
 * Saves a client app definition through AbstractSave, resolving actions from the same shared map
 * instance that MetaClientAppDefLoad uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaClientAppDefSave extends AbstractSave {
	
	public MetaClientAppDefSave(AbstractMetaObject object) {
		super(object);
	}
	
	@Override
	protected IMetaActionMap getActionMap() {
		return MetaClientAppDefActionMap.getInstance();
	}
}
