/*
 * Holds a point in time as a Long, converted from non-null input through TypeConvertor.toLong,
 * plus a caption used as its text form. setValue asks check whether the converted number equals
 * the current one. Only on a difference does it move the current number to oldValue. compareTo
 * puts null before any value, and isNullValue treats 0 the same as null.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

/**
 * UTC日期时间
 *
 */
public class UnitDataUTCDate implements IUnitData<Long> {
    private Long value;
    private String caption = "";
    private Long oldValue;

    public UnitDataUTCDate() {
    }

    public UnitDataUTCDate(Long value, String caption) {
        // Stores the number directly without conversion and leaves oldValue null.
        this.value = value;
        this.caption = caption;
    }

    @Override
    public Long getValue() {
        return this.value;
    }

    @Override
    public boolean setValue(Object value) {
        // Null input skips conversion and clears the value.
        Long date = null;
        if (value != null) {
            date = TypeConvertor.toLong(value);
        }
        if (check(date)) {
            return false;
        } else {
            this.oldValue = this.value;
            this.value = date;
            return true;
        }
    }

    /**
     * Returns true when nothing would change. With a null value and a non-null other,
     * other.equals(null) is false, so the first number counts as a change.
     */
    private boolean check(Long other) {
        if (value == null && other == null) {
            return true;
        }
        if (value == null) {
            return other.equals(value);
        }
        return value.equals(other);
    }

    public boolean equals(Object ox) {
        if (ox == this) {
            return true;
        }
        if (!(ox instanceof UnitDataUTCDate)) {
            return false;
        }
        UnitDataUTCDate dd = (UnitDataUTCDate) ox;
        return dd.getValue() == null ? value == null : dd.getValue().equals(value);
    }

    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    @Override
    public String toString() {
        return this.getCaption();
    }

    @Override
    public int compareTo(IUnitData other) {
        // A null other is handled like a holder whose value is null.
        Object otherV = other == null ? null : other.getValue();
        if (value == null && otherV == null) {
            return 0;
        }
        if (value != null && otherV == null) {
            return 1;
        }
        if (value == null && otherV != null) {
            return -1;
        }
        // Both sides are non-null here. The other value goes through toLong so numbers from other
        // holder types compare numerically: this 1000 against other 2000 gives a negative result.
        return value.compareTo(TypeConvertor.toLong(otherV));
    }

    public boolean isNullValue() {
        // value == 0L unboxes the stored Long, so a stored 0 reports empty just like null.
        return value == null || value == 0L;
    }

    @Override
    public Long getOldValue() {
        return oldValue;
    }

    @Override
    public Long convert(Object value) {
        return TypeConvertor.toLong(value);
    }

    @Override
    public int getType() {
        return UTCDate;
    }
}
