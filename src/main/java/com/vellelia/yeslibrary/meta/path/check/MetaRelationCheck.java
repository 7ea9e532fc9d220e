/*
 * Collection of check targets read from a relation check element. Each child tag is matched to a
 * data object, script or service target, which is preprocessed and then added to this collection.
 */
package com.vellelia.yeslibrary.meta.path.check;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelationCheck extends
		GenericKeyCollection<MetaCheckTarget> {

	/**
	 * Tag name this collection answers in getTagName.
	 */
	public static final String TAG = "RelationCheck";

	/**
	 * Tags are compared ignoring case, so "service" and "SERVICE" both give a MetaService.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {

		// Stays null for any other tag; then nothing is preprocessed or added and null is
		// returned.
		MetaCheckTarget result = null;
		if (tagName.equalsIgnoreCase(MetaDataObject.TAG)) {
			result = new MetaDataObject();
		} else if (tagName.equalsIgnoreCase(MetaScript.TAG)) {
			result = new MetaScript();
		} else if (tagName.equalsIgnoreCase(MetaService.TAG)) {
			result = new MetaService();
		}
		if (result != null) {
			// Preprocessing runs before the add, so the target is filled from its node before it
			// joins the collection.
			result.preProcessMetaObject(env, doc, node, flag,
					runType);
			this.add(result);
		}

		return result;
	}

	/**
	 * Lists no children here.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> plist) {

	}

	@Override
	public AbstractMetaObject newInstance() {

		return new MetaRelationCheck();
	}

	@Override
	public String getTagName() {
		return TAG;
	}
}
