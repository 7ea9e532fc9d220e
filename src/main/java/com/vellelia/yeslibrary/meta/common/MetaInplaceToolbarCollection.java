/*
 * Keeps a keyed collection of in-place toolbars built from parsed child nodes. Each
 * "InplaceToolbar" child is created, preprocessed from its node, added to the list and indexed by
 * its tag in a side map, so getInplaceToolbarByTag finds it directly. Any other tag name yields
 * null.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.HashMap;
import java.util.LinkedList;

public class MetaInplaceToolbarCollection extends GenericKeyCollection<MetaInplaceToolbar> {
	public static final String TAG_NAME = "InplaceToolbarCollection";

	/**
	 * Filled only in createChildMetaObject; a second toolbar with the same tag replaces the first
	 * in this map.
	 */
	private HashMap<String, MetaInplaceToolbar> map = new HashMap<String, MetaInplaceToolbar>();

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject ret = null;
		if ("InplaceToolbar".equals(tagName)) {
			MetaInplaceToolbar metaInplaceToolbar = new MetaInplaceToolbar();
			metaInplaceToolbar.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(metaInplaceToolbar);
			// The tag is read only after preProcessMetaObject has run on the node.
			this.map.put(metaInplaceToolbar.getTag(), metaInplaceToolbar);
			ret = metaInplaceToolbar;
		}
		return ret;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaInplaceToolbarCollection();
	}

	/**
	 * Returns null for a tag no created toolbar carries.
	 */
	public final MetaInplaceToolbar getInplaceToolbarByTag(String tag) {
		return this.map.get(tag);
	}
}
