/*
 * A collection of MetaItemFilter entries read from an ItemFilterCollection element, with lookup by
 * item key. createChildMetaObject builds a filter for each ItemFilter tag, runs its pre-processing
 * and appends it. get later scans the entries for a key.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaItemFilterCollection extends GenericNoKeyCollection<MetaItemFilter> {

	public static final String TAG_NAME = "ItemFilterCollection";

	public void getChildMetaObjects(LinkedList<Object> list) {
		// Adds the inherited element container as one entry, not its items one by one.
		list.add(this.elementArray);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType) throws MetaException {
		if (MetaItemFilter.TAG_NAME.equals(tagName)) {
			MetaItemFilter item = new MetaItemFilter();
			// Pre-processing runs on the node before the filter joins the collection.
			item.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(item);
			return item;
		}
		return null;
	}
	
	@Override
	public MetaItemFilterCollection clone() {
		return (MetaItemFilterCollection) super.clone();
	}
	
	@Override
	public MetaItemFilterCollection newInstance() {
		return new MetaItemFilterCollection();
	}
	
	public MetaItemFilter get(String key) {
		// Linear, case-insensitive scan: "Item1" matches a filter keyed "item1". With duplicate
		// keys the first one added wins, and no match or a null key gives null.
		for (MetaItemFilter item : this) {
			if (item.getItemKey().equalsIgnoreCase(key)) {
				return item;
			}
		}
		return null;
	}
	
	public String getTagName() {
		return TAG_NAME;
	}
}
