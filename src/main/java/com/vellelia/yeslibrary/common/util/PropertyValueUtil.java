/*
 * Reduces a list of values to one value when all entries agree. Both an empty list and any
 * mismatch return null, so callers cannot tell those two cases apart.
 */
package com.vellelia.yeslibrary.common.util;

import java.util.ArrayList;

public class PropertyValueUtil {
    public static Integer getSameInt(ArrayList<Integer> lst) {
        if (lst.size() == 0) {
            return null;
        }
        Integer theValue = lst.get(0);
        // Stops at the first element unequal to the first one; a list of one element returns that
        // element.
        for (int i = 1, size = lst.size(); i < size; i++) {
            if (!theValue.equals(lst.get(i))) {
                theValue = null;
                break;
            }
        }
        return theValue;
    }

    public static Boolean getSameBoolean(ArrayList<Boolean> lst) {
        if (lst.size() == 0) {
            return null;
        }
        Boolean theValue = lst.get(0);
        for (int i = 1, size = lst.size(); i < size; i++) {
            if (!theValue.equals(lst.get(i))) {
                theValue = null;
                break;
            }
        }
        return theValue;
    }

    public static String getSameString(ArrayList<String> lst) {
        if (lst.size() == 0) {
            return null;
        }
        String theValue = lst.get(0);
        // Unlike the other two methods, this one compares nulls explicitly and ignores case, so
        // ["Ab", "aB"] returns "Ab", the first element's spelling, and [null, null] returns null.
        for (int i = 1, size = lst.size(); i < size; i++) {
            if ((theValue == null && lst.get(i) != null) || (theValue != null && lst.get(i) == null) ||
                    (theValue != null && !theValue.equalsIgnoreCase(lst.get(i))))
                return null;
        }

        return theValue;
    }
}
