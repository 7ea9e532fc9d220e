/*
 * Holds a String converted from any input through TypeConvertor.toString, plus a caption that
 * toString returns. setValue moves the current text to oldValue and returns true only when the
 * converted text differs. isNullValue treats an empty string the same as null, while equals and
 * hashCode use the text alone.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

public class UnitDataString implements IUnitData<String> {
    private String value;
    private String caption = "";
    private String oldValue;

    public UnitDataString() {
    }

    public UnitDataString(String value, String caption) {
        this.value = value;
        this.caption = caption;
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public boolean setValue(Object value) {
        String newValue = TypeConvertor.toString(value);
        // newValue is dereferenced, so the converter must not return null. The first value always
        // counts as a change against the null start.
        if (!newValue.equals(this.value)) {
            oldValue = this.value;
            this.value = newValue;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(Object ox) {
        if (ox == this) {
            return true;
        }
        if (!(ox instanceof UnitDataString)) {
            return false;
        }
        UnitDataString ds = (UnitDataString) ox;
        if (this.value == null && ds.getValue() == null) {
            return true;
        }
        return this.value != null && this.value.equals(ds.getValue());
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        return this.getCaption();
    }

    @Override
    public int compareTo(IUnitData other) {
        // other must not be null. A null value sorts before any non-null value and ties with
        // another null.
        Object otherV = other.getValue();
        if (value == null) {
            return otherV == null ? 0 : -1;
        }
        // The other's value is converted to text, so ordering is lexicographic: "10" sorts before
        // "9".
        return this.value.compareTo(TypeConvertor.toString(other.getValue()));
    }

    @Override
    public boolean isNullValue() {
        // Both null and "" count as empty.
        return TextUtils.isEmpty(this.value);
    }

    @Override
    public String getOldValue() {
        return this.oldValue;
    }

    @Override
    public String convert(Object value) {
        return TypeConvertor.toString(value);
    }

    @Override
    public int getType() {
        return Str;
    }
}
