/*
 * Represents a wizard list control whose only own child is a collection of wizard items, created
 * from a WizardItemCollection tag and cloned along with the control.
 */
package com.vellelia.yeslibrary.meta.form.component.control.wizardlist;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaWizardList extends MetaComponent {

	public static final String TAG_NAME = "WizardList";
	
	private MetaWizardItemCollection itemCollection;

	public MetaWizardList() {
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
		super.getChildMetaObjects(children);
		addAll(children, itemCollection);
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		
		AbstractMetaObject child = null;
		// The tag is compared ignoring case, and the collection is returned without pre-processing
		// here. A second such tag replaces the first collection.
		if (tagName.equalsIgnoreCase(MetaWizardItemCollection.TAG_NAME)) {
			child = this.itemCollection = new MetaWizardItemCollection();
		}
		// Every other tag is left to MetaComponent, whose result, null included, is returned
		// directly.
		if (child == null) {
			return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return child;
	}
	
	@Override
	public MetaWizardList clone() {
		// The inherited state comes from super.clone, and the item collection is replaced by its
		// own clone so the copy does not share it.
		MetaWizardList o = (MetaWizardList)super.clone();
		o.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());
		return o;
	}
	
	@Override
	public MetaWizardList newInstance() {
		return new MetaWizardList();
	}
	
	public MetaWizardItemCollection getItemCollection() {
		return itemCollection;
	}

	public void setItemCollection(MetaWizardItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public int getControlType() {
		return ControlType.WIZARDLIST;
	}
	
	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
