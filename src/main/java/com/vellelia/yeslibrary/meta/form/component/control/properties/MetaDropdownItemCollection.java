/*
 * Holds the MetaDropdownItem entries under the tag "DropdownItemCollection", with no key lookup.
 * While metadata is read, each "DropdownItem" element becomes a new item that is pre-processed
 * against the same node and then appended, so items keep document order.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDropdownItemCollection extends GenericNoKeyCollection<MetaDropdownItem> {

	public static final String TAG_NAME = "DropdownItemCollection";
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public boolean isStandaloneNode() {
		return false;
	}

	@Override
	public MetaDropdownItemCollection newInstance() {
		return new MetaDropdownItemCollection();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject ret = null;
		// Any other tag returns null, which is how MetaDropdownButtonProperties knows to try its
		// own tags.
		if (MetaDropdownItem.TAG_NAME.equals(tagName)) {
			MetaDropdownItem item = new MetaDropdownItem();
			item.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(item);
			ret = item;
		}
		return ret;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
	} 
	
	@Override
	public MetaDropdownItemCollection clone() {
		 // Narrows the inherited clone to this type so MetaDropdownButtonProperties can store it
		 // directly.
		 return (MetaDropdownItemCollection)super.clone();
	}
}
