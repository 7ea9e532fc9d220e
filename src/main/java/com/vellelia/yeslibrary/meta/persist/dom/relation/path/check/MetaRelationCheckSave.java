/*
 * Save entry point for relation check metadata, starting from the given root object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaRelationCheckSave extends AbstractSave {

	public MetaRelationCheckSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		// Builds a new MetaRelationCheckActionMap on each call. The loader uses the same map
		// class, so tags resolve the same way in both directions.
		return new MetaRelationCheckActionMap();
	}

}
