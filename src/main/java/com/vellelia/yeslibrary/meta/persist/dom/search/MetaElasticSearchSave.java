/*
 * Saves a search configuration tree from the given root object, looking up element handlers
 * through a newly built search action map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.search;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaElasticSearchSave extends AbstractSave {

	public MetaElasticSearchSave(AbstractMetaObject root) {
		super(root);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaElasticSearchActionMap();
	}

}
