/*
 * A list of MetaFilter entries tied to one item key and one type-definition key, read from an
 * ItemFilter element. Each Filter child tag adds a new MetaFilter to the inherited collection.
 * clone relies on the collection's own copying and then carries over the two keys.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaItemFilter extends GenericNoKeyCollection<MetaFilter> {

	public static final String TAG_NAME = "ItemFilter";

	private String itemKey = "";
	private String typeDefKey="";

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getItemKey() {
		return this.itemKey;
	}
	
	public String getTypeDefKey() {
		return typeDefKey;
	}

	public void setTypeDefKey(String typeDefKey) {
		this.typeDefKey = typeDefKey;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType) throws MetaException {
		// Each Filter tag appends a fresh MetaFilter, so repeated tags accumulate in parse order;
		// any other tag yields null.
		if ("Filter".equals(tagName)) {
			MetaFilter object_f = new MetaFilter();
			this.add(object_f);
			return object_f;
		}
		return null;
	}
	
	@Override
	public MetaItemFilter clone() {
		// The cast expects the inherited clone to yield a MetaItemFilter; the keys live only in
		// this subclass, so they are set on the copy here.
		MetaItemFilter obj = (MetaItemFilter) super.clone();
		obj.setItemKey(this.itemKey);
		obj.setTypeDefKey(this.typeDefKey);
		return obj;
	}
	
	@Override
	public MetaItemFilter newInstance() {
		return new MetaItemFilter();
	}
		
	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
		
	}

	public String getTagName() {
		return TAG_NAME;
	}
}
