/*
 * Groups the MemItem objects that belong to one item key, indexed by their OID. Adding an item
 * whose OID is already present replaces the stored one.
 */
package com.vellelia.yeslibrary.ui.form.expr.mem;

import java.util.HashMap;

public class DictMemInstance {
    private String itemKey = null;
    public HashMap<Long, MemItem> itemMap = null;

    public DictMemInstance(String itemKey) {
        this.itemKey = itemKey;
        this.itemMap = new HashMap<Long, MemItem>();
    }

    public String getItemKey() {
        return this.itemKey;
    }

    public void add(MemItem item) {
        itemMap.put(item.getOID(), item);
    }

    public MemItem get(long oid) {
        return itemMap.get(oid);
    }
}
