/*
 * Component for a "MenuBar" element whose menu entries live in an optional MetaMenuItemCollection.
 * That collection is created when a "MenuItemCollection" child tag is read, and every other tag
 * goes to MetaComponent's handling. Child listing and cloning extend the base behaviour with the
 * collection, and clone copies the collection instead of sharing it.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaMenuBar extends MetaComponent {

	public static final String TAG_NAME = "MenuBar";

	/**
	 * Stays null until a "MenuItemCollection" child is parsed or set directly, which is why
	 * getChildMetaObjects and clone both check for null.
	 */
	private MetaMenuItemCollection itemCollection = null;

	public MetaMenuBar() {
	}

	@Override
	public int getControlType() {
		return ControlType.MENUBAR;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setItemCollection(MetaMenuItemCollection root) {
		this.itemCollection = root;
	}

	public MetaMenuItemCollection getItemCollection() {
		return this.itemCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
		super.getChildMetaObjects(collection);
		if (this.itemCollection != null) {
			collection.add(this.itemCollection);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;

		if (MetaMenuItemCollection.TAG_NAME.equals(tagName)) {
			// A second MenuItemCollection tag replaces the first one with a new empty collection
			// instead of merging into it.
			this.itemCollection = new MetaMenuItemCollection();
			metaObject = this.itemCollection;
		} else {
			metaObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return metaObject;
	}

	@Override
	public MetaMenuBar clone() {
		MetaMenuBar menuBar = (MetaMenuBar) super.clone();
		menuBar.setItemCollection(itemCollection == null ? null : itemCollection.clone());
		return menuBar;
	}

	@Override
	public MetaMenuBar newInstance() {
		return new MetaMenuBar();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

}
