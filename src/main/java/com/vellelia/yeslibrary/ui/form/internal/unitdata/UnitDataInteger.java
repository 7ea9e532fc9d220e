/*
 * Holds an Integer converted from any input through TypeConvertor.toInteger, with a caption that
 * toString returns. setValue stores the converted number and shifts the previous one into oldValue
 * only when the two differ, returning whether a change happened. equals and hashCode look at the
 * number alone.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

public class UnitDataInteger implements IUnitData<Integer> {

    private Integer value;
    private String caption = "";
    private Integer oldValue;

    public UnitDataInteger() {
    }

    public UnitDataInteger(Object value, String caption) {
        // Assigning through setValue gives the constructor the same conversion; oldValue stays
        // null afterwards.
        setValue(value);
        this.caption = caption;
    }

    public boolean setValue(Object value) {
        Integer b = TypeConvertor.toInteger(value);
        // The converted number must not be null. The first value always differs from the null
        // start and reports true.
        if (!b.equals(this.value)) {
            oldValue = this.value;
            this.value = b;
            return true;
        }
        return false;
    }


    public Integer getValue() {
        return this.value;
    }

    public Integer getOldValue() {
        return this.oldValue;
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
        if (!(ox instanceof UnitDataInteger)) {
            return false;
        }
        UnitDataInteger b = (UnitDataInteger) ox;
        return b.getValue() == null ? this.value == null : b.getValue().equals(this.value);
    }

    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public int compareTo(IUnitData other) {
        // A null other counts as 0, and unboxing into int needs toInteger to give a non-null
        // result. The comparison goes from the other's number toward this one: other 5 against
        // this 3 yields a positive result.
        int otherV = other == null ? 0 : TypeConvertor.toInteger(other.getValue());
        // fully qualified: the inherited constant "Integer" hides the type name here
        return java.lang.Integer.valueOf(otherV).compareTo(this.value);
    }

    @Override
    public String toString() {
        return this.getCaption();
    }

    public boolean isNullValue() {
        return value == null;
    }

    @Override
    public Integer convert(Object value) {
        return TypeConvertor.toInteger(value);
    }

    @Override
    public int getType() {
        return Integer;
    }
}
