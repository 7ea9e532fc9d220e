/*
 * Holds the display pattern and date-only flag of a date picker. By default the pattern is
 * year-month-day and date-only is on. It has no children, so parsing creates nothing beneath it,
 * and clone copies the two values.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaUTCDatePickerProperties extends AbstractMetaObject {

	private String dateFormat;
	private boolean isOnlyDate;
	
	public MetaUTCDatePickerProperties() {
		super();
		this.dateFormat = "yyyy-MM-dd";
		this.isOnlyDate = true;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}
	
	public String getDateFormat() {
		return this.dateFormat;
	}
	
	/**
	 * The accessors drop the field's "is" prefix, giving setOnlyDate and isOnlyDate.
	 */
	public void setOnlyDate(boolean isOnlyDate) {
		this.isOnlyDate = isOnlyDate;
	}
	
	public boolean isOnlyDate() {
		return this.isOnlyDate;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// No child.
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		return null;
	}
	
	@Override
	public MetaUTCDatePickerProperties clone() {
		MetaUTCDatePickerProperties p = newInstance();
		// One value is an immutable string and the other a primitive, so copying them directly
		// gives an independent clone.
		p.setDateFormat(this.dateFormat);
		p.setOnlyDate(this.isOnlyDate);
		return p;
	}

	@Override
	public MetaUTCDatePickerProperties newInstance() {
		return new MetaUTCDatePickerProperties();
	}

	@Override
	public String getTagName(){
		// Reports no tag name of its own.
		return null;
	}
}
