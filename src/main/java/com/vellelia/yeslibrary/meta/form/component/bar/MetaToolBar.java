/*
 * Component for a "ToolBar" element holding a MetaToolBarItemCollection and an isDefault flag that
 * starts true. Unlike MetaMenuBar and MetaStatusBar, it creates the item collection up front, so a
 * toolbar without a "ToolBarItemCollection" tag still has an empty one. Reading that tag replaces
 * the collection with a fresh one, and all other tags go to MetaComponent. clone copies both the
 * collection and the flag.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaToolBar extends MetaComponent {
	
	public static final String TAG_NAME = "ToolBar";
	
	private boolean isDefault = true;
	/**
	 * Non-null by default, but setItemCollection accepts null, which is why clone still checks for
	 * it.
	 */
	private MetaToolBarItemCollection itemCollection = new MetaToolBarItemCollection();
	
	public MetaToolBar() {
	}

	@Override
	public int getControlType() {
		return ControlType.TOOLBAR;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
		super.getChildMetaObjects(collection);
		// The collection goes through the inherited addAll as a one-element array, the same helper
		// MetaShrinkView uses for its parts.
		addAll(collection, new AbstractMetaObject[]{this.itemCollection});
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		if ("ToolBarItemCollection".equals(tagName)) {
			this.itemCollection = new MetaToolBarItemCollection();
			metaObject = this.itemCollection;
		} else {
			metaObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return metaObject;
	}
	
	public void setItemCollection(MetaToolBarItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}

	public MetaToolBarItemCollection getItemCollection() {
		return this.itemCollection;
	}
	
	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean getIsDefault() {
		return this.isDefault;
	}

	@Override
	public MetaToolBar clone() {
		MetaToolBar metaToolBar = (MetaToolBar) super.clone();
		// The collection is cloned so the copy's items can change without affecting this toolbar's
		// items.
		metaToolBar.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());
		metaToolBar.setIsDefault(this.isDefault);
		return metaToolBar;
	}

	@Override
	public MetaToolBar newInstance() {
		return new MetaToolBar();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
	
}
