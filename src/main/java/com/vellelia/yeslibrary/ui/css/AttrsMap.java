/*
 * Maps integer state keys to style nodes and derives a sorted array of CSSState entries, each
 * paired with the later keys whose bits it contains. The array is built on first request and
 * cached. The map can be written to a Parcel and rebuilt from one.
 */
package com.vellelia.yeslibrary.ui.css;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 样式声明集映射
 */
public class AttrsMap extends SparseArray<CSSNode> implements Parcelable {

    @Nullable
    private CSSState[] stateArray;

    public AttrsMap() {
        super();
    }

    public AttrsMap(int capacity) {
        super(capacity);
    }

    CSSState[] getStateArray() {
        // Built once; keys put after the first call do not appear in the cached array.
        if (stateArray == null) {
            stateArray = newStateArray();
        }
        return stateArray;
    }

    private CSSState[] newStateArray() {
        Integer[] keys = new Integer[size()];
        for (int i = 0; i < keys.length; i++)
            keys[i] = keyAt(i);
        Arrays.sort(keys, StateHelper.comparator());

        CSSState[] states = new CSSState[keys.length];
        for (int i = 0; i < states.length; i++) {
            int state = keys[i];
            int[] attr = StateHelper.getAndroidState(state);
            ArrayList<Integer> list = new ArrayList<>();
            for (int j = i + 1; j < keys.length; j++) {
                int key = keys[j];
                // True when key's bits are a subset of state's: state 0b011 matches key 0b001 but
                // not key 0b100.
                if ((key | state) == state) {
                    list.add(key);
                }
            }
            int[] excepts = ViewAttrsUtils.toArray(list);
            states[i] = new CSSState(state, attr, excepts);
        }
        return states;
    }

    @SuppressWarnings("unused")
    public static final Creator<AttrsMap> CREATOR = new Creator<AttrsMap>() {

        @Override
        public AttrsMap createFromParcel(Parcel in) {
            // Reads in the order writeToParcel wrote: the count, each node, then the key array
            // whose length equals the count.
            int size = in.readInt();
            AttrsMap map = new AttrsMap(size);
            CSSNode[] values = new CSSNode[size];
            int[] keys = new int[size];
            for (int i = 0; i < values.length; i++) {
                values[i] = in.readParcelable(CSSNode.class.getClassLoader());
            }
            in.readIntArray(keys);
            for (int i = 0; i < keys.length; i++) {
                map.put(keys[i], values[i]);
            }
            return map;
        }

        @Override
        public AttrsMap[] newArray(int size) {
            return new AttrsMap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = size();
        dest.writeInt(size);
        int[] indices = new int[size];
        for (int i = 0; i < size; i++) {
            indices[i] = keyAt(i);
            // Values are written one by one while keys are collected, then the keys follow as one
            // array.
            dest.writeParcelable(valueAt(i), flags);
        }
        dest.writeIntArray(indices);
    }
}
