/*
 * Holds a Long converted from any input through TypeConvertor.toLong, with a caption that toString
 * returns. setValue keeps the previous number in oldValue and returns true only when the converted
 * number differs from the current one. Equality and hashing use the number alone, not the caption.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

public class UnitDataLong implements IUnitData<Long> {

    private Long value;
    private String caption = "";
    private Long oldValue;

    public UnitDataLong() {
    }

    public UnitDataLong(Object value, String caption) {
        // Construction goes through setValue so that the input is converted.
        setValue(value);
        this.caption = caption;
    }

    public boolean setValue(Object value) {
        Long b = TypeConvertor.toLong(value);
        if (!b.equals(this.value)) {
            oldValue = this.value;
            this.value = b;
            return true;
        }
        return false;
    }

    public Long getValue() {
        return this.value;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return this.caption;
    }

    public boolean equals(Object ox) {
        if (ox == this) {
            return true;
        }
        if (!(ox instanceof UnitDataLong)) {
            return false;
        }
        UnitDataLong b = (UnitDataLong) ox;
        return b.getValue() == null ? this.value == null : b.getValue().equals(this.value);
    }

    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public int compareTo(IUnitData other) {
        // A null other compares as 0L. Unlike the Integer holder, the comparison runs from this
        // value toward the other: this 3 against other 5 yields a negative result. The current
        // value must be set.
        Long otherValue = other == null ? 0L : TypeConvertor.toLong(other.getValue());
        return this.value.compareTo(otherValue);
    }

    @Override
    public String toString() {
        return this.getCaption();
    }

    public boolean isNullValue() {
        return value == null;
    }

    @Override
    public Long getOldValue() {
        return this.oldValue;
    }

    @Override
    public Long convert(Object value) {
        return TypeConvertor.toLong(value);
    }

    @Override
    public int getType() {
        return Long;
    }
}
