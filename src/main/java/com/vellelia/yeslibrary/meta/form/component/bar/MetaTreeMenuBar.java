/*
 * Describes a tree-menu component. It holds a display style (menuType), the settings type, source,
 * tag and the default flag, and an optional collection of menu entries. During loading, only a
 * TreeMenuItemCollection child element yields an object: it is stored as itemCollection and
 * returned for the loader to fill, and any other tag gives null. clone starts from super.clone,
 * copies the scalar fields by hand and deep-copies the item collection. getProperties returns
 * null, and getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaTreeMenuBar extends MetaComponent {
	
	public static final String TAG_NAME = "TreeMenuBar";
	
	/**
	 * These are the allowed values of menuType. A new bar starts as a plain tree menu, value 1.
	 */
	public static final int TREEMENU_TYPE_TREEMENU = 1;
	public static final int TREEMENU_TYPE_LISTTREEMENU = 2;
	public static final int TREEMENU_TYPE_ACCORDIONMENU = 3;
	
	/**
	 * type starts at -1 and the strings start empty rather than null, so the getters return
	 * non-null strings until a setter stores null.
	 */
	private int type = -1;
	private String source = "";
	private String tag = "";
	private boolean isDefault = false;
	private int menuType = TREEMENU_TYPE_TREEMENU;
	/**
	 * Null until a TreeMenuItemCollection element is loaded or setItemCollection supplies one.
	 */
	private MetaTreeMenuItemCollection itemCollection = null;
	
	public MetaTreeMenuBar() {
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject out = null;
		// String.equals is used, so only an exact, case-sensitive match creates the collection.
		if("TreeMenuItemCollection".equals(tagName)) {
			// The assignment both stores and returns the same instance, so what the loader fills
			// is what the bar keeps. A second such element replaces the first.
			out = this.itemCollection = new MetaTreeMenuItemCollection();
		}
		return out;
	}
	
	public int getMenuType() {
		return menuType;
	}
	
	public void setMenuType(int val) {
		menuType = val;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return this.type;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	
	public String getSource() {
		return this.source;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public String getTag() {
		return this.tag;
	}
	
	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	public boolean getIsDefault() {
		return this.isDefault;
	}
	
	public void setItemCollection(MetaTreeMenuItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}
	
	public MetaTreeMenuItemCollection getItemCollection() {
		return this.itemCollection;
	}

	@Override
	public int getControlType() {
		// Reports the tree-menu-bar code, so that code branching on control type can recognise
		// this component.
		return ControlType.TREEMENUBAR;
	}


	@Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public MetaTreeMenuBar newInstance() {
		return new MetaTreeMenuBar();
	}
	
	@Override
	public MetaTreeMenuBar clone() {
		// super.clone covers the base state; the fields declared here are copied explicitly below.
		MetaTreeMenuBar out = (MetaTreeMenuBar)super.clone();
		out.setType(this.type);
		out.setSource(this.source);
		out.setTag(this.tag);
		out.setIsDefault(this.isDefault);
		
		// The item collection is cloned rather than shared, so the menus of the copy and the
		// original can change independently.
		out.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());
		
		out.setMenuType(this.menuType);
		return out;
	}
}
