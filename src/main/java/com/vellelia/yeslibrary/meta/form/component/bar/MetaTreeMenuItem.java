/*
 * A single leaf entry of a tree menu. It carries a key, caption, icon, type, target form key,
 * action script, URL and parameters. It reports composite type MenuItem (0), and a nested
 * MetaTreeMenuItemCollection reports MenuItemCollection (1), so code holding a mixed collection
 * can tell leaves from groups. An item has no children: createChildMetaObject returns null and
 * getChildMetaObjects adds nothing. clone builds a new item and copies every field, deep-copying
 * only the action.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaTreeMenuItem extends AbstractCompositeObject {
	
	public static final String TAG_NAME = "TreeMenuItem";
	/**
	 * These are the composite-type codes: 0 marks a leaf item and 1 marks a nested group.
	 */
	public static final int MenuItem = 0;
	public static final int MenuItemCollection = 1;
	
	/**
	 * The string fields default to empty strings, type defaults to -1 and action to null.
	 */
	private String key = "";
	private String caption = "";
	private String icon = "";
	private int type = -1;
	private String formKey = "";
	/**
	 * The script attached to the entry; it is the only field that clone copies deeply.
	 */
	private MetaBaseScript action = null;
	private String url = "";
	private String parameters = "";
	
	public MetaTreeMenuItem() {
	}
	
	@Override
	public int getCompositeType() {
		return MenuItem;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// A leaf accepts no child elements: every tag yields null.
		return null;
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
	
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return this.type;
	}
	
	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}
	
	public String getFormKey() {
		return this.formKey;
	}
	
	public void setAction(MetaBaseScript action) {
		this.action = action;
	}
	
	public MetaBaseScript getAction() {
		return this.action;
	}
	
	public void setURL(String URL) {
		this.url=URL;
	}
	
	public String getURL() {
		return this.url;
	}
	
	public void setParameters(String parameters) {
		this.parameters=parameters;
	}
	
	public String getParameters() {
		return this.parameters;
	}
	
	@Override
	public MetaTreeMenuItem clone() {
		// The strings can be shared with the original because Java strings are immutable.
		MetaTreeMenuItem out = new MetaTreeMenuItem();
		out.setKey(this.key);
		out.setCaption(this.caption);
		out.setIcon(this.icon);
		out.setType(this.type);
		out.setFormKey(this.formKey);
		
		// The action is cloned, so editing the copy's script leaves the original alone; a null
		// action stays null.
		out.setAction(this.action == null ? null : this.action.clone());
		out.setURL(this.url);
		out.setParameters(this.parameters);
		
		return out;
	}
	
	@Override
	public MetaTreeMenuItem newInstance() {
		return new MetaTreeMenuItem();
	}
	
}
