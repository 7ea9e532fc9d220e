/*
 * Holds a Boolean converted from any input through TypeConvertor.toBoolean, with a caption that
 * toString returns. setValue compares the converted value with the current one. Only when they
 * differ does it keep the replaced value in oldValue and return true. Equality and hash code
 * depend on the value alone, not the caption.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

public class UnitDataBoolean implements IUnitData<Boolean> {

    private Boolean value;
    private String caption;
    private Boolean oldValue;

    public UnitDataBoolean() {
        // The value starts as null here, but the caption is set to a fixed string, which toString
        // then returns.
        caption = "false";
    }

    public UnitDataBoolean(Object value, String caption) {
        // setValue runs before the caption is assigned, so the first value becomes current while
        // oldValue stays null.
        setValue(value);
        this.caption = caption;
    }

    public boolean setValue(Object value) {
        Boolean b = TypeConvertor.toBoolean(value);
        // b is dereferenced, so toBoolean must give a non-null result; b.equals(null) is false, so
        // the first value always reports a change.
        if (!b.equals(this.value)) {
            oldValue = this.value;
            this.value = b;
            return true;
        }
        return false;
    }

    public Boolean getValue() {
        return value;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public boolean equals(Object ox) {
        if (ox == this) {
            return true;
        }
        if (!(ox instanceof UnitDataBoolean)) {
            return false;
        }
        UnitDataBoolean b = (UnitDataBoolean) ox;
        return b.getValue() == null ? value == null : b.getValue().equals(value);
    }

    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    public int compareTo(IUnitData other) {
        // A null other counts as false. The comparison runs from the other's value toward this
        // one: other true against this false gives a positive result.
        boolean otherValue = other == null ? false : TypeConvertor.toBoolean(other.getValue());
        // fully qualified: the inherited constant "Boolean" hides the type name here
        return java.lang.Boolean.valueOf(otherValue).compareTo(value);
    }

    @Override
    public String toString() {
        return this.getCaption();
    }

    public boolean isNullValue() {
        // false counts as empty just like null, so a holder set to false reports isNullValue true.
        return value == null || !value;
    }

    @Override
    public Boolean getOldValue() {
        return oldValue;
    }

    @Override
    public Boolean convert(Object value) {
        return TypeConvertor.toBoolean(value);
    }

    @Override
    public int getType() {
        return Boolean;
    }
}
