/*
 * Holds the settings of a hyperlink control: a URL, how the target opens (FormTarget.NEWTAB by
 * default) and an optional click script. Only an OnClick element creates a child, a new
 * MetaBaseScript that replaces any earlier one. clone deep-copies the script and copies the URL
 * and target type.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaHyperLinkProperties extends AbstractMetaObject {
	private MetaBaseScript onClick = null;
	private String url = "";
	private int targetShowType = FormTarget.NEWTAB;

	public void setOnClick(MetaBaseScript value) {
		this.onClick = value;
	}

	public MetaBaseScript getOnClick() {
		return this.onClick;
	}

	public void setURL(String value) {
		this.url = value;
	}

	public String getURL() {
		return this.url;
	}

	public void setTargetShowType(int targetShowType) {
		this.targetShowType = targetShowType;
	}

	public int getTargetShowType() {
		return targetShowType;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		// The click script is the only child reported, and it is handed to addAll even when it is
		// null.
		addAll(objs, new Object[] { this.onClick });
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Any other tag returns null and changes nothing.
		if ("OnClick".equals(tagName)) {
			this.onClick = new MetaBaseScript("OnClick");
			return this.onClick;
		}

		return null;
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public MetaHyperLinkProperties clone() {
		MetaHyperLinkProperties obj = newInstance();
		obj.setOnClick(this.onClick == null ? null : this.onClick.clone());
		obj.setURL(this.url);
		obj.setTargetShowType(this.targetShowType);
		return obj;
	}

	@Override
	public MetaHyperLinkProperties newInstance() {
		return new MetaHyperLinkProperties();
	}
}
