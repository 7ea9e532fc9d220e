/*
 * Keyless collection of query parameters. It builds a MetaQueryParameter only for the
 * QueryParameter tag, matched without regard to case, and gives null for any other tag.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMNoKeyCollection;

public class MetaQueryParameterCollection extends AbstractBPMNoKeyCollection<MetaQueryParameter> {
	@Override
	protected MetaQueryParameter createChildMetaElement(String tagName) {
		MetaQueryParameter p = null;
		if (tagName.equalsIgnoreCase(MetaQueryParameter.TAG_NAME)) {
			p = new MetaQueryParameter();
		}
		return p;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaQueryParameterCollection();
	}

	/**
	 * Matched by MetaQuery to create and pre-process this collection.
	 */
	public static final String TAG_NAME = "QueryParameterCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
