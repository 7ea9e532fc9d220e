/*
 * Holds a keyless list of MetaRelationLine entries and creates one for each Line tag met while
 * loading. createChildMetaObject adds the new line to the collection before returning it, so the
 * caller fills in an object that is already stored.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaLineCollection extends GenericNoKeyCollection<MetaRelationLine> {

	public static final String TAG_NAME = "LineCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// The tag match is exact and case-sensitive; any other tag gives null.
		if ("Line".equals(tagName)) {
			MetaRelationLine element = new MetaRelationLine();
			this.add(element);
			return element;
		}

		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {

	}

	@Override
	public MetaLineCollection clone() {
		// Narrows the return type by casting the base clone result back to this class.
		return (MetaLineCollection) super.clone();
	}

	@Override
	public MetaLineCollection newInstance() {
		return new MetaLineCollection();
	}
}
