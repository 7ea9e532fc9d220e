/*
 * Holds a single ItemData entry plus a caption. setValue accepts only null or an ItemData; any
 * other input is ignored and reported as no change. A real change moves the current entry into
 * oldValue. Ordering works on captions rather than values. convert is not supported, so values
 * must arrive as ItemData already.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;

public class UnitDataDict implements IUnitData<ItemData> {
    private ItemData value;
    private String caption = "";
    private ItemData oldValue;

    public UnitDataDict() {
    }

    public UnitDataDict(ItemData value, String caption) {
        this.value = value;
        this.caption = caption;
    }

    public ItemData getValue() {
        return this.value;
    }

    @Override
    public boolean setValue(Object value) {
        if (value == null) {
            // Clearing a value that is already null is no change; otherwise the old entry is kept
            // in oldValue before clearing.
            if (value == this.value) {
                return false;
            } else {
                this.oldValue = this.value;
                this.value = null;
                return true;
            }
        } else if (value instanceof ItemData) {
            ItemData newValue = (ItemData) value;
            if (newValue.equals(this.value)) {
                return false;
            } else {
                this.oldValue = this.value;
                this.value = newValue;
                return true;
            }
        }
        // Input of any other type, such as a String, leaves both value and oldValue untouched and
        // returns false.
        return false;
    }

    public boolean equals(Object ox) {
        if (ox == this) {
            return true;
        }
        if (!(ox instanceof UnitDataDict)) {
            return false;
        }
        UnitDataDict dd = (UnitDataDict) ox;
        ItemData otherV = dd.getValue();
        return this.value == null ? otherV == null : this.value.equals(otherV);
    }

    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return this.caption;
    }

    @Override
    public int compareTo(IUnitData other) {
        // Compares caption text lexicographically, so a caption "Apple" sorts before "Banana",
        // whatever entries are held; other must not be null.
        return this.caption.compareTo(other.getCaption());
    }

    public boolean isNullValue() {
        return this.value == null;
    }

    @Override
    public ItemData getOldValue() {
        return oldValue;
    }

    @Override
    public ItemData convert(Object value) {
        // No conversion path exists; callers must pass an ItemData directly to setValue.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getType() {
        return Dict;
    }
}
