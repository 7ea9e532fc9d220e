/*
 * Holds an array of ItemData entries plus a caption. setValue accepts only null or an ItemData
 * array and compares element by element with Arrays.equals. On a difference it moves the current
 * array to oldValue. Arrays are stored by reference, not copied, so later edits by the caller
 * change the held value without any change being recorded.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;

import java.util.Arrays;

public class UnitDataMultiDict implements IUnitData<ItemData[]> {
    private ItemData[] value;
    private String caption = "";
    private ItemData[] oldValue;

    public UnitDataMultiDict() {
    }

    public UnitDataMultiDict(ItemData[] value, String caption) {
        this.value = value;
        this.caption = caption;
    }

    public ItemData[] getValue() {
        return this.value;
    }

    @Override
    public boolean setValue(Object value) {
        if (value == null) {
            if (value == this.value) {
                return false;
            } else {
                this.oldValue = this.value;
                this.value = null;
                return true;
            }
        } else if (value instanceof ItemData[]) {
            ItemData[] newValue = (ItemData[]) value;
            // Element-wise comparison means the same entries in the same order are no change,
            // while the same entries in a different order are a change.
            if (Arrays.equals(newValue, this.value)) {
                return false;
            } else {
                this.oldValue = this.value;
                this.value = newValue;
                return true;
            }
        }
        // Inputs of other types, including a single ItemData, are ignored and reported as no
        // change.
        return false;
    }

    public boolean equals(Object ox) {
        if (ox instanceof UnitDataMultiDict) {
            // Arrays.equals treats two null arrays as equal, so two empty holders compare equal.
            return Arrays.equals(value, ((UnitDataMultiDict) ox).getValue());
        }
        return false;
    }

    public int hashCode() {
        return this.value == null ? 0 : Arrays.hashCode(this.value);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return this.caption;
    }

    @Override
    public int compareTo(IUnitData other) {
        // Ordering uses caption text only; other must not be null.
        return caption.compareTo(other.getCaption());
    }

    public boolean isNullValue() {
        return this.value == null;
    }

    @Override
    public ItemData[] getOldValue() {
        return oldValue;
    }

    @Override
    public ItemData[] convert(Object value) {
        // Conversion is unsupported; arrays must be passed to setValue directly.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getType() {
        return MultiDict;
    }
}
