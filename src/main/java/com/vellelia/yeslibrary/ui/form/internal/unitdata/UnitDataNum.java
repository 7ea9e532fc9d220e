/*
 * Holds a BigDecimal converted from any non-null input through TypeConvertor.toBigDecimal, plus a
 * caption. Through check, setValue treats numerically equal values as unchanged; check uses
 * compareTo, so scale is ignored. Only on a real change does the previous number go to oldValue.
 * Null passes through setValue and convert as null without reaching the converter.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.math.BigDecimal;

public class UnitDataNum implements IUnitData<BigDecimal> {
    private BigDecimal value;
    private String caption = "";
    private BigDecimal oldValue;

    public UnitDataNum() {
    }

    public UnitDataNum(BigDecimal value, String caption) {
        this.value = value;
        this.caption = caption;
    }

    public BigDecimal getValue() {
        return this.value;
    }

    @Override
    public boolean setValue(Object value) {
        // Null input bypasses conversion and clears the value.
        BigDecimal bd = value == null ? null : TypeConvertor.toBigDecimal(value);
        if (this.check(bd)) {
            return false;
        } else {
            this.oldValue = this.value;
            this.value = bd;
            return true;
        }
    }

    /**
     * Returns true when nothing would change. compareTo ignores scale: current 1.0 against new
     * 1.00 is no change, and 1.0 stays stored.
     */
    private boolean check(BigDecimal newValue) {
        if (value == null) {
            return newValue == null;
        }
        if (newValue == null) {
            return false;
        }
        return value.compareTo(newValue) == 0;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public boolean equals(Object ox) {
        if (ox == this) {
            return true;
        }
        if (!(ox instanceof UnitDataNum)) {
            return false;
        }
        UnitDataNum dn = (UnitDataNum) ox;
        // Unlike check, BigDecimal.equals also compares scale, so holders of 1.0 and 1.00 are not
        // equal.
        return this.value.equals(dn.getValue());
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public int compareTo(IUnitData other) {
        // A null other counts as zero. The result goes from this value toward the other, so the
        // current value must be set.
        BigDecimal otherValue = other == null ? BigDecimal.ZERO : TypeConvertor.toBigDecimal(other.getValue());
        return this.value.compareTo(otherValue);
    }

    @Override
    public boolean isNullValue() {
        return this.value == null;
    }

    public boolean isNegtive() {
        // Null is not negative; -0.5 is negative, while zero is not.
        return this.value != null && this.value.compareTo(BigDecimal.ZERO) < 0;
    }

    @Override
    public BigDecimal getOldValue() {
        return this.oldValue;
    }

    @Override
    public BigDecimal convert(Object value) {
        return value == null ? null : TypeConvertor.toBigDecimal(value);
    }

    @Override
    public int getType() {
        return Num;
    }
}
