/*
 * Holds the field values of a single OID in a map keyed by field name. Unlike DictMemCache, these
 * keys are case-sensitive. contains tells a field stored as null apart from an absent field, which
 * get alone cannot do because both return null.
 */
package com.vellelia.yeslibrary.ui.form.expr.mem;

import java.util.HashMap;

public class MemItem {

    private long OID = -1L;
    private HashMap<String, Object> valueMap = null;

    public MemItem(long oid) {
        this.OID = oid;
        this.valueMap = new HashMap<String, Object>();
    }

    public long getOID() {
        return this.OID;
    }

    public boolean contains(String fieldKey) {
        return valueMap.containsKey(fieldKey);
    }

    public void put(String fieldKey, Object value) {
        valueMap.put(fieldKey, value);
    }

    public Object get(String fieldKey) {
        return valueMap.get(fieldKey);
    }
}
