/*
 * Describes one entry of a dropdown list: a key, display text, a separator flag and an optional
 * click script. It is a component with no properties object and control type 0. The only child
 * element it reads is "OnClick", which becomes its click script. getChildMetaObjects adds that
 * script after whatever the inherited method reports.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaDropdownItem extends MetaComponent {

	public static final String TAG_NAME = "DropdownItem";

	private String key = "";
	private String text = "";
	private MetaBaseScript onClick = null;
	private boolean separator = false;

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject ret = null;
		// Any other tag returns null, and a second "OnClick" element replaces the script built
		// earlier.
		if ("OnClick".equals(tagName)) {
			this.onClick = new MetaBaseScript("OnClick");
		    ret = this.onClick;
		}
		return ret;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
		// The inherited children are listed before the click script.
		super.getChildMetaObjects(childList);
		
		if (this.onClick != null) {
			childList.add(this.onClick);
		}
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public int getControlType() {
		return 0;
	}

	@Override
	public String getKey() {
		return this.key;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setOnClick(MetaBaseScript onClick) {
		this.onClick = onClick;
	}

	public MetaBaseScript getOnClick() {
		return onClick;
	}

	public void setSeparator(boolean separator) {
		this.separator = separator;
	}

	/**
	 * Returns the boxed form of a primitive field, so the result is never null.
	 */
	public Boolean getSeparator() {
		return this.separator;
	}
	
	@Override
	public MetaDropdownItem clone() {
		// Built with the constructor rather than newInstance, and it fills only the four fields
		// declared here. The click script is cloned so that the copy and the original do not share
		// it.
		MetaDropdownItem ret = new MetaDropdownItem();
		ret.setKey(this.key);
		ret.setText(this.text);
		ret.setOnClick(onClick == null ? null : onClick.clone());
		ret.setSeparator(this.separator);
		return ret;
	}

	@Override
	public MetaDropdownItem newInstance() {
		return new MetaDropdownItem();
	}
}
