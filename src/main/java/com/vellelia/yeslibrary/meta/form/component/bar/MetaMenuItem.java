/*
 * A leaf menu entry with a key and caption, both empty by default, and an optional click script.
 * The only child it builds is an "OnClick" script, which it stores and returns so the caller can
 * fill it in; any other tag gives null. getCompositeType reports MENU_ITEM (0), which sets it
 * apart from MetaMenuItemCollection (1).
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaMenuItem extends AbstractCompositeObject {
	
	/**
	 * Composite-type codes: 0 for a single item, 1 for a nested collection. MetaMenuItemCollection
	 * returns the literal 1, the same value as MENU_ITEM_COLLECTION.
	 */
	public static final int MENU_ITEM = 0;
	public static final int MENU_ITEM_COLLECTION = 1;

	public static final String TAG_NAME = "MenuItem";
	private String key = "";
	private String caption = "";
	private MetaBaseScript onClick = null;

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
		AbstractMetaObject metaObject = null;
		// Only this exact tag name is matched, and a repeated OnClick tag replaces the earlier
		// script.
		if ("OnClick".equals(tagName)) {
			this.onClick = new MetaBaseScript("OnClick");
			metaObject = this.onClick;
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

	public void setOnClick(MetaBaseScript metaBaseScript) {
		this.onClick = metaBaseScript;
	}

	public MetaBaseScript getOnClick() {
		return this.onClick;
	}

	@Override
	public MetaMenuItem clone() {
		MetaMenuItem metaMenuItem = new MetaMenuItem();
		metaMenuItem.setKey(this.key);
		metaMenuItem.setCaption(this.caption);
		// The script is cloned, so changing the copy's handler leaves this item's handler as it
		// is; a null handler stays null.
		metaMenuItem.setOnClick(this.onClick == null ? null : this.onClick.clone());
		return metaMenuItem;
	}

	@Override
	public int getCompositeType() {
		return MENU_ITEM;
	}

	@Override
	public MetaMenuItem newInstance() {
		return new MetaMenuItem();
	}

}
