/*
 * A HashMap with String keys and nothing added to it, except that clone returns this type.
 */
package com.vellelia.yeslibrary.common.struct;

import java.util.HashMap;
import java.util.Map;

/**
 * A HashMap whose keys are strings.
 */
public class StringHashMap<V> extends HashMap<String, V> {

	private static final long serialVersionUID = 1L;

	public StringHashMap() {
		super();
	}

	public StringHashMap(int initialCapacity) {
		super(initialCapacity);
	}

	public StringHashMap(Map<String, ? extends V> map) {
		super(map);
	}

	@SuppressWarnings("unchecked")
	@Override
	public StringHashMap<V> clone() {
		// HashMap.clone is shallow: keys and values are shared with the original, and only the
		// table is new.
		return (StringHashMap<V>) super.clone();
	}

	public static <V> StringHashMap<V> newInstance() {
		return new StringHashMap<V>();
	}

}
