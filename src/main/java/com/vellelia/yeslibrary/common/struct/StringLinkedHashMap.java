package com.vellelia.yeslibrary.common.struct;

import java.util.LinkedHashMap;

/**
 * A map with String keys that keeps insertion order, e.g. the layouts of a table row in the order
 * they were added.
 */
public class StringLinkedHashMap<V> extends LinkedHashMap<String, V> {
	private static final long serialVersionUID = 1L;

	public StringLinkedHashMap() {
		super();
	}
}
