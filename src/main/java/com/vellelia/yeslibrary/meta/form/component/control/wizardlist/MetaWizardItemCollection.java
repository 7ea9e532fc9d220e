/*
 * Keeps the items of a wizard list in a keyed collection, creating one item per WizardItem tag.
 */
package com.vellelia.yeslibrary.meta.form.component.control.wizardlist;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaWizardItemCollection extends GenericKeyCollection<MetaWizardItem> {

	public static final String TAG_NAME = "WizardItemCollection";
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Matched ignoring case. The item is pre-processed before add, so its attributes are read
		// by the time it enters the collection.
		if (tagName.equalsIgnoreCase(MetaWizardItem.TAG_NAME)) {
			child = new MetaWizardItem();
			child.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaWizardItem)child);
		}
		
		// Any other tag yields null.
		return child;
	}

	@Override
	public MetaWizardItemCollection clone() {
		return (MetaWizardItemCollection) super.clone();
	}

	@Override
	public MetaWizardItemCollection newInstance() {
		return new MetaWizardItemCollection();
	}

	/**
	 * Lists nothing, so its items are reached through the collection itself rather than through
	 * this call.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
