/*
 * Binds the generic AbstractSave, constructed with the root metadata object, to the relation
 * action map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.path.MetaRelationActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaRelationSave extends AbstractSave {

	public MetaRelationSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		// The map comes from the static getInsance accessor rather than being constructed here.
		return MetaRelationActionMap.getInsance();
	}

}
