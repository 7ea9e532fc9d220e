/*
 * Holds one parsed CSS value with its parent path, keeps the value split into space-separated
 * parts, and can travel in a Parcel.
 */
package com.vellelia.yeslibrary.ui.css;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CSSProperty implements Parcelable {
    /**
     * Reads value then parentPath, the order writeToParcel writes them; setValue rebuilds the
     * split parts, which are not parcelled.
     */
    public static final Creator<CSSProperty> CREATOR = new Creator<CSSProperty>() {
        @Override
        public CSSProperty createFromParcel(Parcel source) {
            CSSProperty property = new CSSProperty();
            property.setValue(source.readString());
            property.setParentPath(source.readString());
            return property;
        }

        @Override
        public CSSProperty[] newArray(int size) {
            return new CSSProperty[size];
        }
    };
    private String value;
    private String[] values;
    private String parentPath;

    public CSSProperty() {

    }

    public CSSProperty(String value) {
        this.setValue(value);
    }

    public String getValue() {
        return value;
    }

    /**
     * The value must be non-null, since trim runs first. Runs of spaces split it, so '1px  2px'
     * gives size 2; blank input gives an empty string and zero parts.
     */
    public void setValue(String value) {
        value = value.trim();
        if (TextUtils.isEmpty(value)) {
            this.value = "";
            this.values = new String[]{};
        } else {
            this.value = value;
            this.values = value.split("[ ]+");
        }
    }

    /**
     * p must be below size(), or the array access throws.
     */
    public String get(int p) {
        return this.values[p];
    }

    public int size() {
        return this.values.length;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(parentPath);
    }
}
