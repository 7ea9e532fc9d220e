/*
 * A nested group in a tree menu, with its own key, caption and icon, that holds leaf items and
 * further groups. Because a group can contain groups of its own class, menus can nest to any
 * depth. During loading, a TreeMenuItem tag creates a leaf and a TreeMenuItemCollection tag
 * creates a subgroup; both are added here and returned for the loader to fill, and any other tag
 * yields null. clone lets the base collection copy the contents, then copies key, caption and
 * icon.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericCompositeCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTreeMenuItemCollection extends GenericCompositeCollection {
	
	public static final String TAG_NAME = "TreeMenuItemCollection";
	
	/**
	 * The group's own label data, each defaulting to an empty string.
	 */
	private String key = "";
	private String caption = "";
	private String icon = "";
	
	public MetaTreeMenuItemCollection() {
	}
	
	@Override
	public int getCompositeType() {
		// Returns 1, which tells this group apart from leaf items, which return 0.
		return MetaTreeMenuItem.MenuItemCollection;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractCompositeObject out = null;
		// Tags are matched exactly against the two classes' TAG_NAME constants.
		if(MetaTreeMenuItem.TAG_NAME.equals(tagName)) {
			out = new MetaTreeMenuItem();
			// The new item is added at creation, so the caller only has to fill it.
			this.add(out);
		}
		else if(MetaTreeMenuItemCollection.TAG_NAME.equals(tagName)) {
			// A subgroup is the same class, so it handles its own child tags in this same way,
			// recursively.
			out = new MetaTreeMenuItemCollection();
			this.add(out);
		}
		// Null for any tag other than the two recognised ones.
		return out;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getKey() {
		return this.key;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public String getCaption() {
		return this.caption;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public String getIcon() {
		return this.icon;
	}
	
	@Override
	public MetaTreeMenuItemCollection clone() {
		// The base clone copies the contained entries; the group's own three fields are then set
		// on the copy.
		MetaTreeMenuItemCollection out = (MetaTreeMenuItemCollection)super.clone();
		out.setKey(this.key);
		out.setCaption(this.caption);
		out.setIcon(this.icon);
		return out;
	}
	
	@Override
	public MetaTreeMenuItemCollection newInstance() {
		return new MetaTreeMenuItemCollection();
	}

}
