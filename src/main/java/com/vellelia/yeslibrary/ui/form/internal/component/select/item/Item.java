package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.text.TextUtils;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItem;

/**
 * A select-list item: the text shown and the value stored. Both are kept as strings, since the
 * value is matched against the comma-separated string value of the component.
 */
public class Item implements IItem {
	private static final long serialVersionUID = 1L;
	public final String text;
	public final String value;

	public Item(Object text, Object value) {
		this.text = text == null ? null : text.toString();
		this.value = value == null ? null : value.toString();
	}

	public String getValue() {
		return value;
	}

	@Override
	public String getCaption() {
		return text;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Item)) {
			return false;
		}
		Item i = (Item) o;
		return TextUtils.equals(value, i.value) && TextUtils.equals(text, i.text);
	}

	@Override
	public int hashCode() {
		int hash = text == null ? 0 : text.hashCode();
		hash = hash * 31 + (value == null ? 0 : value.hashCode());
		return hash;
	}
}
