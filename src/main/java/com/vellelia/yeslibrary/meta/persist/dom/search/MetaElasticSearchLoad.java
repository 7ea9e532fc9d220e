/*
 * Loads a search configuration document: the base loader receives the format version, starts from
 * a new MetaElasticSearch root and gets a newly built search action map each time one is
 * requested.
 */
package com.vellelia.yeslibrary.meta.persist.dom.search;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.search.MetaElasticSearch;

import org.w3c.dom.Element;

public class MetaElasticSearchLoad extends AbstractLoad {

	public MetaElasticSearchLoad(int fmtv) {
		super(fmtv);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element ele) {
		return new MetaElasticSearch();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaElasticSearchActionMap();
	}
}
