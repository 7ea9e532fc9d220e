/*
 * Single-select helper for combo box items. getSelect splits a comma-separated value and returns
 * at most one item: the first one, in iteration order, whose value is among the parts. getValue
 * and getCaption read the first item of the collection and return null when it is empty.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class ComboBoxUtils implements IItemUtils<Item> {

	@Override
	public Set<Item> getSelect(Collection<Item> items, Serializable value) {
		// Null and empty values both select nothing and give a new empty set.
		if (value == null) {
			return new HashSet<>();
		}
		String itemValue = value.toString();
		if ("".equals(itemValue)) {
			return new HashSet<>();
		}
		HashSet<String> values = new HashSet<>();
		// Example: value "a,b" gives the parts {"a","b"}, and only the first item whose value is
		// "a" or "b" is returned.
		Collections.addAll(values, itemValue.split(","));
		Set<Item> ret = new HashSet<>();

		for (Item item : items) {
			if (values.contains(item.value)) {
				ret.add(item);
				return ret;//单选
			}
		}
		return ret;
	}

	@Override
	public String getValue(Collection<Item> items) {
		for (Item item : items) {
			return item.value;
		}
		return null;
	}

	@Override
	public String getCaption(Collection<Item> items) {
		for (Item item : items) {
			return item.text;
		}
		return null;
	}
}
