/*
 * Holds a java.util.Date converted from any input through TypeConvertor.toDate, with a caption
 * used as its text form. setValue calls check to see whether the converted date equals the current
 * one. Only when they differ does the current date move to oldValue and true come back. compareTo
 * orders null before any date, and equals and hashCode follow the date alone.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.Date;

public class UnitDataDate implements IUnitData<Date> {
    private Date value;
    private String caption = "";
    private Date oldValue;

    public UnitDataDate() {
    }

    public UnitDataDate(Date value, String caption) {
        // Stores the date directly without conversion and leaves oldValue null.
        this.value = value;
        this.caption = caption;
    }

    @Override
    public Date getValue() {
        return this.value;
    }

    @Override
    public boolean setValue(Object value) {
        Date date = TypeConvertor.toDate(value);
        if (check(date)) {
            return false;
        } else {
            this.oldValue = this.value;
            this.value = date;
            return true;
        }
    }

    /**
     * Returns true when nothing would change: both null, or dates equal by Date.equals, which
     * compares millisecond instants.
     */
    private boolean check(Date other) {
        if (value == null && other == null) {
            return true;
        }
        // Here other is non-null, and equals against the null value gives false, so a first
        // non-null date counts as a change.
        if (value == null) {
            return other.equals(value);
        }
        return value.equals(other);
    }

    public boolean equals(Object ox) {
        if (ox == this) {
            return true;
        }
        if (!(ox instanceof UnitDataDate)) {
            return false;
        }
        UnitDataDate dd = (UnitDataDate) ox;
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
        // A null other is handled the same way as a holder whose value is null.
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
        // Both sides are non-null here. The other value goes through toDate, so a holder of
        // another type can still be compared.
        return value.compareTo(TypeConvertor.toDate(otherV));
    }

    public boolean isNullValue() {
        return value == null;
    }

    @Override
    public Date getOldValue() {
        return oldValue;
    }

    @Override
    public Date convert(Object value) {
        return TypeConvertor.toDate(value);
    }

    @Override
    public int getType() {
        return Date;
    }
}
