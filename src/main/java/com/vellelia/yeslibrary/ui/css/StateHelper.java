/*
 * Turns ':'-separated state names from CSS selectors into bit flags, maps flags to Android view
 * state attributes, and orders flag sets.
 */
package com.vellelia.yeslibrary.ui.css;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

class StateHelper {

    /**
     * Flag values: disabled 2, focus 4, selected 8, checked 16, active 32; none is 0.
     */
    static int disabled = 1 << 1;
    static int focus = 1 << 2;
    static int checked = 1 << 4;
    static int selected = 1 << 3;
    static int active = 1 << 5;
    static int none = 0;
    private static final HashMap<String, Integer> StateMAP = new HashMap<>();

    static {
        StateMAP.put("disabled", disabled);
        StateMAP.put("focus", focus);
        StateMAP.put("checked", checked);
        StateMAP.put("selected", selected);
        StateMAP.put("active", active);
    }

    /**
     * Null or empty gives 0, and empty pieces are skipped, so ':focus:checked' gives 4 | 16 = 20.
     * Any unknown name makes the whole result -1.
     */
    static int buildState(@Nullable String state) {
        if (TextUtils.isEmpty(state)) {
            return 0;
        }
        String[] states = state.split(":");
        int v = 0;
        for (String s : states) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            Integer value = StateMAP.get(s);
            if (value == null) {
                return -1;
            }
            v |= value;
        }
        return v;
    }

    /**
     * Output order follows the checks, not bit order: 20 gives [state_focused, state_checked].
     * disabled becomes negative state_enabled, meaning not enabled.
     */
    static int[] getAndroidState(int state) {
        ArrayList<Integer> ints = new ArrayList<>();
        if ((disabled & state) != 0) {
            ints.add(-android.R.attr.state_enabled);
        }
        if ((focus & state) != 0) {
            ints.add(android.R.attr.state_focused);
        }
        if ((checked & state) != 0) {
            ints.add(android.R.attr.state_checked);
        }
        if ((selected & state) != 0) {
            ints.add(android.R.attr.state_selected);
        }
        if ((active & state) != 0) {
            ints.add(android.R.attr.state_pressed);
        }
        return ViewAttrsUtils.toArray(ints);
    }

    static boolean isActive(int state) {
        return (state & active) != 0;
    }

    /**
     * More flags sort first and ties go to the larger value, so 20 comes before 32, 32 before 8,
     * and 0 last.
     */
    static Comparator<Integer> comparator() {
        return new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                int size1 = Integer.bitCount(o1);
                int size2 = Integer.bitCount(o2);
                if (size1 == size2) {
                    return o2 - o1;
                }
                return size2 - size1;
            }
        };
    }
}
