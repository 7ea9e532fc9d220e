/*
 * Immutable dictionary entry pairing a numeric oid with a caption, used as the selectable element
 * of the select components. Two entries are equal only when both oid and caption match, with null
 * captions equal to each other through TextUtils.equals, and hashCode mixes those same two fields.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.text.TextUtils;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItem;

public class Item implements IItem {
	private static final long serialVersionUID = 1L;
	public final long oid;
	public final String caption;

	public Item(long oid, String caption) {
		this.oid = oid;
		this.caption = caption;
	}

	@Override
	public String getCaption() {
		return caption;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof Item))
			return false;
		else {
			Item i = (Item) o;
			return oid == i.oid && TextUtils.equals(caption, i.caption);
		}
	}

	@Override
	public int hashCode() {
		int hash = caption == null ? 0 : caption.hashCode();
		// fold the long oid into an int
		hash = hash * 31 + (int) (oid ^ (oid >>> 32));
		return hash;
	}
}
