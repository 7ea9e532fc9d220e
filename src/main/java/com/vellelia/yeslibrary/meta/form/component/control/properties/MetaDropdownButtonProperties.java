/*
 * Holds a dropdown button's icon, an optional click script and its list of dropdown items. While
 * metadata is read, each child element is offered first to the item collection. Only when the
 * collection declines is an "OnClick" tag turned into the click script. getChildMetaObjects
 * reports the script and then the collection, and clone deep-copies both.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaDropdownButtonProperties extends AbstractMetaObject {
	private String icon = "";
	private MetaBaseScript onClick = null;
	/**
	 * Created eagerly so that createChildMetaObject can delegate to it without a null check.
	 */
	private MetaDropdownItemCollection itemCollection = new MetaDropdownItemCollection();

	public void setIcon(String icon) {
		this.icon = icon;
	} 
	
	public String getIcon() {
		return this.icon;
	}

	public MetaBaseScript getOnClick() {
		return onClick;
	}

	public void setOnClick(MetaBaseScript onClick) {
		this.onClick = onClick;
	}

	public void setItemCollection(MetaDropdownItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}

	public MetaDropdownItemCollection getItemCollection() {
		return this.itemCollection;
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
                                                    Object flag, int runType) throws MetaException {
		AbstractMetaObject ret = null;
		// The collection is asked first and returns null for any tag other than "DropdownItem",
		// which lets "OnClick" fall through to the check below.
		ret = this.itemCollection.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (ret == null) {
			if ("OnClick".equals(tagName)) {
				this.onClick = new MetaBaseScript("OnClick");
				ret = this.onClick;
			}
		}
		return ret;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
		if (this.onClick != null) {
			childList.add(this.onClick);
		}
		if (this.itemCollection != null) {
			// The collection object itself is reported, not its individual items.
			childList.add(this.itemCollection);
		}
	}

	@Override
	public MetaDropdownButtonProperties clone() {
		MetaDropdownButtonProperties ret = this.newInstance();
		// The icon is an immutable string and is shared, while the script and the collection are
		// cloned so the copy owns its own children.
		ret.setIcon(icon);
		ret.setOnClick(onClick == null ? null : onClick.clone());
		ret.setItemCollection(itemCollection == null ? null : itemCollection.clone());
		return ret;
	}

	@Override
	public MetaDropdownButtonProperties newInstance() {
		return new MetaDropdownButtonProperties();
	}
}
