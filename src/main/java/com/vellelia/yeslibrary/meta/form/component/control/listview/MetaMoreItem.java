/*
 * A script object named MoreItem that also carries an icon string; clone copies the icon onto the
 * superclass's copy.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaMoreItem extends MetaBaseScript {

	private String icon = "";

	public MetaMoreItem() {
		super("MoreItem");
	}

	public MetaMoreItem clone() {
		MetaMoreItem more = (MetaMoreItem) super.clone();
		more.setIcon(this.icon);
		return more;
	}

	@Override
	public MetaMoreItem newInstance() {
		return new MetaMoreItem();
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

}
