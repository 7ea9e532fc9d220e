/*
 * Holds a check box's icon settings: an icon, an icon for the selected state, and the icon
 * location, which starts at IconLocationType.LEFT. The class has no child meta objects, creates
 * none for any tag and returns a null tag name. clone copies the three values onto a fresh object
 * from newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.IconLocationType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCheckBoxProperties extends AbstractMetaObject {
	/**
	 * Both icon strings start empty; the setters store any value unchecked, null included.
	 */
	private String icon = "";
	private String selectedIcon = "";
	private int iconLocation = IconLocationType.LEFT;

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setSelectedIcon(String selectedIcon) {
		this.selectedIcon = selectedIcon;
	}

	public String getSelectedIcon() {
		return this.selectedIcon;
	}

	public void setIconLocation(int iconLocation) {
		this.iconLocation = iconLocation;
	}

	public int getIconLocation() {
		return this.iconLocation;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return null;
	}
	/**
	 * Every field is a string or an int, so copying by value gives an independent object.
	 */
	@Override
	public MetaCheckBoxProperties clone() {
		MetaCheckBoxProperties metaProperties = newInstance();
		metaProperties.setIcon(this.icon);
		metaProperties.setSelectedIcon(this.selectedIcon);
		metaProperties.setIconLocation(this.iconLocation);
		return metaProperties;
	}

	@Override
	public MetaCheckBoxProperties newInstance() {
		return new MetaCheckBoxProperties();
	}
}
