/*
 * Holds an arbitrary object with no conversion: convert passes input through and setValue stores
 * it as given. setValue reports a change only when the new object is not equal to the current one.
 * On a change it moves the current value into oldValue, so oldValue holds the value replaced by
 * the last real change.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

public class UnitDataAny implements IUnitData<Object> {
    private Object value;
    private String caption;
    private Object oldValue;

    public UnitDataAny() {
    }

    @Override
    public boolean setValue(Object value) {
        // Null-aware equality decides whether anything changes; setting an equal object leaves
        // both value and oldValue untouched.
        if (this.isEqu(value, this.value)) {
            return false;
        } else {
            this.oldValue = this.value;
            this.value = value;
            return true;
        }
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object getOldValue() {
        return this.oldValue;
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public String getCaption() {
        return this.caption;
    }

    @Override
    public boolean isNullValue() {
        return this.value == null;
    }

    private boolean isEqu(Object v1, Object v2) {
        if (v1 == null) {
            return v2 == null;
        } else {
            return v1.equals(v2);
        }
    }

    @Override
    public int compareTo(IUnitData data) {
        // No ordering exists for arbitrary objects, so every comparison reports this holder as
        // smaller.
        return -1;
    }

    @Override
    public Object convert(Object value) {
        return value;
    }

    @Override
    public int getType() {
        return Any;
    }
}
