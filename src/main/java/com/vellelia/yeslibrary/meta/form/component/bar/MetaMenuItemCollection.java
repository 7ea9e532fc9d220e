/*
 * A nested menu group with its own key and caption that holds MenuItem and MenuItemCollection
 * children, so menus can nest to any depth. Each recognised child tag creates the matching object,
 * adds it to this collection and returns it. Unknown tags return null and add nothing.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericCompositeCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMenuItemCollection extends GenericCompositeCollection {

	public static final String TAG_NAME = "MenuItemCollection";
	private String key = "";
	private String caption = "";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractCompositeObject metaObject = null;
		// This compares against the class's own TAG_NAME, so a MenuItemCollection inside another
		// one becomes a submenu.
		if (TAG_NAME.equals(tagName)) {
			metaObject = new MetaMenuItemCollection();
		} else if (MetaMenuItem.TAG_NAME.equals(tagName)) {
			metaObject = new MetaMenuItem();
		}
		if (metaObject != null) {
			this.add(metaObject);
		}
		return metaObject;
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

	@Override
	public MetaMenuItemCollection clone() {
		// Key and caption are fields of this class, so they are copied here after super.clone has
		// built the result.
		MetaMenuItemCollection metaMenuItemCollection = (MetaMenuItemCollection) super.clone();
		metaMenuItemCollection.setKey(this.key);
		metaMenuItemCollection.setCaption(this.caption);
		return metaMenuItemCollection;
	}

	@Override
	public int getCompositeType() {
		return 1;
	}

	@Override
	public MetaMenuItemCollection newInstance() {
		return new MetaMenuItemCollection();
	}

}
