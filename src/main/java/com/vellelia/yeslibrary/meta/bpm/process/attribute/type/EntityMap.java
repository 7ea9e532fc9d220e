/*
 * Keeps a two-way table between integer codes and names: a code is looked up directly, and a name
 * is found by a case-insensitive scan.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.type;

import java.util.HashMap;
import java.util.Iterator;

public class EntityMap {

	class Entity {
		Integer key;
		String value;
	}

	private HashMap<Integer,Entity> map = new HashMap<Integer,Entity>();
	
	/**
	 * A second put with the same key replaces the earlier name.
	 */
	public void put(Integer key,String value) {
		Entity entity = new Entity();
		entity.key = key;
		entity.value = value;
		map.put(key, entity);
	}
	
	public String formatString(Integer key) {
		if (map.get(key) != null) {
			return map.get(key).value;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the key of the first match in HashMap iteration order, which is unspecified, or -1
	 * when no name matches.
	 */
	public Integer parseString(String str) {
		Iterator<Entity> it = map.values().iterator();
		while(it.hasNext()) {			
			Entity entity = it.next();
			if (str.equalsIgnoreCase(entity.value)) {
				return entity.key;
			}
		}
		return -1;
	}
	
}
