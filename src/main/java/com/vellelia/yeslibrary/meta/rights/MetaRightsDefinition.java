/*
 * Describes a set of rights as two optional lists, one of form keys and one of dictionary item
 * keys, plus an allRights flag that decides how both lists are read. Parsing creates each list
 * from its tag, post-processing is passed on to whichever lists exist, and hasAllFormRights and
 * hasAllDictRights answer for a single key.
 */
package com.vellelia.yeslibrary.meta.rights;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRightsDefinition extends AbstractMetaObject {
	public static final String TAG_NAME = "RightsDefinition";

	private MetaFormRightsCollection formRightsCollection = null;
	private MetaDictRightsCollection dictRightsCollection = null;
	
	/**
	 * When true, the lists name the keys that are granted. When false, they name the keys that are
	 * excluded, as the two has-methods show.
	 */
	private boolean allRights = false;

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	public boolean isAllRights() {
		return allRights;
	}
	
	public void setAllRights(boolean allRights) {
		this.allRights = allRights;
	}

	public MetaFormRightsCollection getFormRightsCollection() {
		return formRightsCollection;
	}

	public void setFormRightsCollection(MetaFormRightsCollection formRightsCollection) {
		this.formRightsCollection = formRightsCollection;
	}

	public MetaDictRightsCollection getDictRightsCollection() {
		return dictRightsCollection;
	}

	public void setDictRightsCollection(MetaDictRightsCollection dictRightsCollection) {
		this.dictRightsCollection = dictRightsCollection;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRightsDefinition();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// The result is typed to the shared base of both lists, so either list can be returned to
		// the caller to fill.
		GenericNoKeyCollection<?> coll = null;
		if (MetaFormRightsCollection.TAG_NAME.equals(tagName)) {
			// A repeated tag replaces the earlier list with a new, empty one rather than merging
			// into it.
			formRightsCollection = new MetaFormRightsCollection();
			coll = formRightsCollection;
		} else if (MetaDictRightsCollection.TAG_NAME.equals(tagName)) {
			dictRightsCollection = new MetaDictRightsCollection();
			coll = dictRightsCollection;
		}
		return coll;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public void doPostProcess(int metaVersion, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Each list is null until its tag is parsed or its setter runs, so it is checked before
		// being handed the version and callback.
		if (formRightsCollection != null)
			formRightsCollection.doPostProcess(metaVersion, callback);
		if (dictRightsCollection != null)
			dictRightsCollection.doPostProcess(metaVersion, callback);
	}
	
	public boolean hasAllFormRights(String formKey) {
		// Example: with allRights true and forms A and B listed, A gives true and C gives false. A
		// missing list gives false for every key.
		if (allRights) {
			return formRightsCollection != null ? formRightsCollection.contains(formKey) : false;
		} else {
			// With allRights false the same list excludes: A gives false and C gives true, while a
			// missing list grants every key.
			return formRightsCollection != null ? !formRightsCollection.contains(formKey) : true;
		}
	}

	/**
	 * Follows the same two cases as hasAllFormRights, using the dictionary list and item keys
	 * instead.
	 */
	public boolean hasAllDictRights(String itemKey) {
		if (allRights) {
			return dictRightsCollection != null ? dictRightsCollection.contains(itemKey) : false;
		} else {
			return dictRightsCollection != null ? !dictRightsCollection.contains(itemKey) : true;
		}
	}
}
