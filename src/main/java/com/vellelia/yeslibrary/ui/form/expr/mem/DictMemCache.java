/*
 * Keeps DictMemInstance objects in a map keyed by item key. Keys are lowercased on both add and
 * get, so lookups ignore case. Adding a second instance whose key differs only in case replaces
 * the first.
 */
package com.vellelia.yeslibrary.ui.form.expr.mem;

import java.util.HashMap;

public class DictMemCache {
    private HashMap<String, DictMemInstance> instanceMap = null;

    public DictMemCache() {
        instanceMap = new HashMap<String, DictMemInstance>();
    }

    public void add(DictMemInstance item) {
        instanceMap.put(item.getItemKey().toLowerCase(), item);
    }

    public DictMemInstance get(String itemKey) {
        return instanceMap.get(itemKey.toLowerCase());
    }
}
