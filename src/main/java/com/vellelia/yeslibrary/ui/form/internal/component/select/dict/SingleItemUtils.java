/*
 * Selection helper for single-select lists of Item. The stored value is one Item, and both the
 * value and the caption come from the first element of the collection.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class SingleItemUtils implements IItemUtils<Item> {
	
	@Override
	public Set<Item> getSelect(Collection<Item> data, Serializable value) {
		HashSet<Item> set = new HashSet<>();
		if (value != null) {
			// Accepts either a list, such as the one MultiItemUtils.getValue produces, or a lone
			// Item, so a value of either shape can be read back.
			if (value instanceof ArrayList) {
				set.addAll((ArrayList<Item>) value);
			} else {
				set.add((Item) value);
			}
		}
		return set;
	}

	@Override
	public Serializable getValue(Collection<Item> data) {
		Iterator<Item> it = data.iterator();
		if (it.hasNext()) {
			// Returns the collection's first element in iteration order, or null when nothing is
			// selected.
			return it.next();
		}
		return null;
	}

	@Override
	public String getCaption(Collection<Item> data) {
		Iterator<Item> it = data.iterator();
		if (it.hasNext()) {
			return it.next().caption;
		}
		return null;
	}
}
