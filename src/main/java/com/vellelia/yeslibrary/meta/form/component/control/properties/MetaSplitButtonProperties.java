/*
 * Holds the settings of a split button: a click script, an icon string and a collection of
 * dropdown items. Parsing hands each child tag to the item collection first. It creates the click
 * script only when the collection returns null. getChildMetaObjects reports whichever of the
 * script and the collection are non-null, and clone deep-copies both.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaSplitButtonProperties extends AbstractMetaObject {
	private MetaBaseScript onClick;
	private String icon;
	private MetaDropdownItemCollection itemCollection;
	
	public MetaSplitButtonProperties() {
		super();
		this.onClick = null;
		this.icon = "";
		// Starts as an empty collection rather than null, because createChildMetaObject calls into
		// it without a null check.
		this.itemCollection = new MetaDropdownItemCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		if (this.onClick != null) {
			list.add(this.onClick);
		}
		if (this.itemCollection != null) {
			list.add(this.itemCollection);
		}
	}
	
	public void setOnClick(MetaBaseScript onClick) {
		this.onClick = onClick;
	}
	
	public MetaBaseScript getOnClick() {
		return this.onClick;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public String getIcon() {
		return this.icon;
	}
	
	public void setItemCollection(MetaDropdownItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}
	
	public MetaDropdownItemCollection getItemCollection() {
		return this.itemCollection;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType) throws MetaException {
		// The item collection gets the first chance at every tag, so a tag it accepts never
		// reaches the OnClick check. A second OnClick tag replaces the earlier script with a new
		// one.
		AbstractMetaObject child = this.itemCollection.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (child == null) {
			if ("OnClick".equals(tagName)) {
				this.onClick = new MetaBaseScript("OnClick");
				child = this.onClick;
			}
		}
		return child;
	}

	@Override
	public MetaSplitButtonProperties clone() {
		MetaSplitButtonProperties p = newInstance();
		// The script and collection are cloned, so the copy shares neither with this object; null
		// stays null. The icon is an immutable string and is shared.
		p.setOnClick(this.onClick == null ? null : this.onClick.clone());
		p.setIcon(this.icon);
		p.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());
		return p;
	}

	@Override
	public MetaSplitButtonProperties newInstance() {
		return new MetaSplitButtonProperties();
	}

	@Override
	public String getTagName() {
		// Reports no tag name of its own.
		return null;
	}

}
