/*
 * Holds one style rule's properties keyed by integer attribute ids, with the parent path it came
 * from. Attribute names are turned into ids; an android- prefixed name is stripped and wins over
 * the plain name in either order. Entries with a null value are skipped or hidden, and the node
 * can be written to a Parcel and read back.
 */
package com.vellelia.yeslibrary.ui.css;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * CSS 节点，装饰类
 */
public class CSSNode extends SparseArray<CSSProperty> implements Parcelable {

    private static final String ANDROID_PROPERTY = "android-";

    private final String parentPath;

    public CSSNode(String parentPath) {
        super();
        this.parentPath = parentPath;
    }

    public CSSNode(int capacity, String parentPath) {
        super(capacity);
        this.parentPath = parentPath;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void put(String attr, CSSProperty value) {
        if (value == null || value.getValue() == null)
            return;
        boolean androidPattern = attr.startsWith(ANDROID_PROPERTY);
        // Example: "android-<name>" and "<name>" resolve to the same id; the prefixed one always
        // overwrites, while the plain one only fills an empty slot, and names with no id are
        // ignored.
        Integer id = CSSAttrsHelper.parserName(androidPattern ? attr.substring(ANDROID_PROPERTY.length()) : attr);
        if (id != null) {
            if (androidPattern || get(id) == null) {
                put(id, value);
            }
        }
    }

    @Override
    public CSSProperty get(int key) {
        // A stored property whose value has become null is reported as absent.
        CSSProperty property = super.get(key);
        if (property == null || property.getValue() == null) {
            return null;
        }
        return property;
    }

    @SuppressWarnings("unused")
    public static final Creator<CSSNode> CREATOR = new Creator<CSSNode>() {

        @Override
        public CSSNode createFromParcel(Parcel in) {
            String path = in.readString();
            int size = in.readInt();
            CSSNode node = new CSSNode(size, path);
            CSSProperty[] values = new CSSProperty[size];
            int[] keys = new int[size];
            for (int i = 0; i < values.length; i++) {
                values[i] = in.readParcelable(CSSProperty.class.getClassLoader());
            }
            in.readIntArray(keys);
            for (int i = 0; i < keys.length; i++) {
                // Uses the int-keyed put inherited from SparseArray, which skips the name mapping
                // and the null-value check.
                node.put(keys[i], values[i]);
            }
            return node;
        }

        @Override
        public CSSNode[] newArray(int size) {
            return new CSSNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = size();
        // Order must match createFromParcel: path, count, each property, then the key array.
        dest.writeString(parentPath);
        dest.writeInt(size);
        int[] indices = new int[size];
        for (int i = 0; i < size; i++) {
            indices[i] = keyAt(i);
            dest.writeParcelable(valueAt(i), flags);
        }
        dest.writeIntArray(indices);
    }
}
