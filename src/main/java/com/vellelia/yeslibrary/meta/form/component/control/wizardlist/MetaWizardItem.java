/*
 * Describes one item of a wizard list: the field keys supplying its caption and its value, and an
 * optional item list parsed from a WizardItemList tag. The item list is created and pre-processed
 * while the item is parsed. It is listed as a child after the inherited ones and is cloned with
 * the item.
 */
package com.vellelia.yeslibrary.meta.form.component.control.wizardlist;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaWizardItem extends MetaComponent {

	public static final String TAG_NAME = "WizardItem";
	
	private String captionFieldKey = "";
	
	private String valueFieldKey = "";
	
	private MetaWizardItemList itemList = null;
	
	public MetaWizardItem() {
	}
	
	public String getCaptionFieldKey() {
		return captionFieldKey;
	}

	public void setCaptionFieldKey(String captionFieldKey) {
		this.captionFieldKey = captionFieldKey;
	}

	public String getValueFieldKey() {
		return valueFieldKey;
	}

	public void setValueFieldKey(String valueFieldKey) {
		this.valueFieldKey = valueFieldKey;
	}

	public MetaWizardItemList getItemList() {
		return this.itemList;
	}

	public void setItemList(MetaWizardItemList itemList) {
		this.itemList = itemList;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
		super.getChildMetaObjects(children);
		addAll(children, itemList);
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// The inherited parser is asked first, so a tag that MetaComponent handles is never
		// treated as the item list.
		AbstractMetaObject child = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (child == null) {
			
			// The tag name is compared ignoring case. The list is pre-processed with this item's
			// env, doc and node before it is returned, and a second such tag replaces the first
			// list.
			if (tagName.equalsIgnoreCase("WizardItemList")) {
				this.itemList = new MetaWizardItemList();
				this.itemList.preProcessMetaObject(env, doc, node, flag, runType);
				child = this.itemList;
			}
			
		}
		return child;
	}

	@Override
	public MetaWizardItem clone() {
		MetaWizardItem o = (MetaWizardItem)super.clone();
		o.setCaptionFieldKey(this.captionFieldKey);
		o.setValueFieldKey(this.valueFieldKey);
		o.setItemList(this.itemList == null ? null : this.itemList.clone());
		return o;
	}

	@Override
	public MetaWizardItem newInstance() {
		return new MetaWizardItem();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public int getControlType() {
		return ControlType.OTHER;
	}
	
	/**
	 * Returns null: the item carries no control property set.
	 */
	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
