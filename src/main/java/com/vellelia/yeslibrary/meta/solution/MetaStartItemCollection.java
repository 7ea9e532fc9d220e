/*
 * Builds the ordered list of start entries from the StartItem tags. Each matching tag becomes a
 * new preprocessed entry, appended in document order, which MetaSolution.getStartItem relies on
 * because it returns the first match.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaStartItemCollection extends GenericKeyCollection<MetaStartItem> {
	
	public static final String TAG_NAME = "StartItemCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaStartItemCollection();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		MetaStartItem startItem = null;
		// Tags with any other name give null and add nothing.
		if (MetaStartItem.TAG_NAME.equals(tagName)) {
			startItem = new MetaStartItem();
			startItem.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(startItem);
		}
		return startItem;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
	}

}
