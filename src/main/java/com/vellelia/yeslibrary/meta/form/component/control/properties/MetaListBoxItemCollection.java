/*
 * A collection of MetaDefaultItem entries for a list box, filled from Item child tags. Each item
 * is pre-processed against its node and then appended, so the order follows the source. clone and
 * newInstance keep the collection's runtime type.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDefaultItem;

import java.util.LinkedList;

public class MetaListBoxItemCollection extends GenericNoKeyCollection<MetaDefaultItem> {

	public static final String TAG_NAME = "ListBoxItemCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType) throws MetaException {
		// The match is case-sensitive; any other tag yields null and adds nothing.
		if ("Item".equals(tagName)) {
			MetaDefaultItem item = new MetaDefaultItem();
			// Pre-processing happens before add, so the collection only receives items that have
			// already been processed against their node.
			item.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(item);
			return item;
		}
		return null;
	}
	
	@Override
	public MetaListBoxItemCollection clone() {
		return (MetaListBoxItemCollection) super.clone();
	}
	
	@Override
	public MetaListBoxItemCollection newInstance() {
		return new MetaListBoxItemCollection();
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
		
	}
	
	public boolean isStandaloneNode() {
		return false;
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
