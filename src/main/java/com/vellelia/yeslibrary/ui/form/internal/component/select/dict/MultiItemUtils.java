/*
 * Selection helper for multi-select lists of Item. getValue turns the chosen items into an
 * ArrayList sorted by ascending oid, getSelect reads such a list back into a set, and getCaption
 * joins the captions with commas.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

class MultiItemUtils implements IItemUtils<Item> {

	@Override
	public Set<Item> getSelect(Collection<Item> data, Serializable value) {
		Set<Item> set = new HashSet<>();
		if (value != null) {
			// The stored value must be the ArrayList produced by getValue; the data argument is
			// not consulted.
			set.addAll((ArrayList<Item>) value);
		}
		return set;
	}

	@Override
	public Serializable getValue(Collection<Item> data) {
		Item[] arr = data.toArray(new Item[data.size()]);
		// Comparing with < and == instead of subtracting keeps large long oids from producing a
		// wrong sign; oids 9, 2, 5 sort to 2, 5, 9.
		Arrays.sort(arr, new Comparator<Item>() {

			@Override
			public int compare(Item lhs, Item rhs) {
				return lhs.oid < rhs.oid ? -1 : (lhs.oid == rhs.oid ? 0 : 1);
			}
		});
		return new ArrayList<Item>(Arrays.asList(arr));
	}

	@Override
	public String getCaption(Collection<Item> data) {
		StringBuilder builder = new StringBuilder();
		for (Item k : data) {
			builder.append(k.caption);
			builder.append(',');
		}
		// Empty data leaves the builder empty, so null is returned; otherwise the trailing comma
		// is cut.
		return builder.length() == 0 ? null : builder.subSequence(0, builder.length() - 1).toString();
	}
}
