/*
 * Converts a comma-separated value string into the set of matching items, and joins a collection
 * of items' values or texts back into comma-separated strings.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class CheckListBoxUtils implements IItemUtils<Item> {
	@Override
	public Set<Item> getSelect(Collection<Item> items, Serializable value) {
		// A null or empty value selects nothing, and values with no matching item are ignored.
		if (value == null) {
			return new HashSet<>();
		}
		String strings = value.toString();
		if ("".equals(strings)) {
			return new HashSet<>();
		} else {
			HashSet<String> rst = new HashSet<>();
			Collections.addAll(rst, strings.split(","));
			HashSet<Item> rstItems = new HashSet<>();
			for (Item it : items) {
				if (rst.contains(it.value)) {
					rstItems.add(it);
				}
			}
			return rstItems;
		}
	}

	@Override
	public String getValue(Collection<Item> items) {
		StringBuilder sb = new StringBuilder();
		for (Item item : items) {
			sb.append(item.value);
			sb.append(',');
		}
		// Returns null, not an empty string, for no items; for example, items a and b give "a,b"
		// in the collection's iteration order.
		return sb.length() == 0 ? null : sb.subSequence(0, sb.length() - 1).toString();
	}

	@Override
	public String getCaption(Collection<Item> items) {
		StringBuilder sb = new StringBuilder();
		for (Item item : items) {
			sb.append(item.text);
			sb.append(',');
		}
		return sb.length() == 0 ? null : sb.subSequence(0, sb.length() - 1).toString();
	}
}
