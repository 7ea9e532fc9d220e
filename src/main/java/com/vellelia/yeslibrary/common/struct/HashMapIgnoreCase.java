package com.vellelia.yeslibrary.common.struct;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A map whose String keys match without regard to case: after put("Name", v), get("NAME") finds
 * v. Keys are stored lower-cased, so keySet and entrySet show them that way.
 */
public class HashMapIgnoreCase<V> extends HashMap<String, V> {
	private static final long serialVersionUID = 1L;

	public HashMapIgnoreCase() {
		super();
	}

	private static Object normalize(Object key) {
		return key instanceof String ? ((String) key).toLowerCase(Locale.ROOT) : key;
	}

	@Override
	public V put(String key, V value) {
		return super.put((String) normalize(key), value);
	}

	@Override
	public void putAll(Map<? extends String, ? extends V> m) {
		for (Map.Entry<? extends String, ? extends V> entry : m.entrySet()) {
			put(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public V get(Object key) {
		return super.get(normalize(key));
	}

	@Override
	public boolean containsKey(Object key) {
		return super.containsKey(normalize(key));
	}

	@Override
	public V remove(Object key) {
		return super.remove(normalize(key));
	}
}
