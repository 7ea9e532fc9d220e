/*
 * Keeps the target media as bit flags (WEB 2, PC 4, IOS 8, ANDROID 16) combined in one int.
 * valueOf builds that int from pipe-separated names, and toString lists the names of the set bits
 * through the media table. isSupportMedia, addMedia and removeMedia test, set and clear bits on an
 * int the caller keeps.
 */
package com.vellelia.yeslibrary.common.def;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.util.Arrays;

public class Media {
    public static final int WEB = 2;

    public static final int PC = 4;

    public static final int IOS = 8;

    public static final int ANDROID = 16;

    public static final String STR_WEB = "WEB";

    public static final String STR_PC = "PC";

    public static final String STR_IOS = "IOS";

    public static final String STR_ANDROID = "ANDROID";

    /**
     * Flag and name pairs, in the order toString prints them. A new medium must be added here for
     * toString to list it.
     */
    public static final Object[][] media = { { WEB, STR_WEB }, { PC, STR_PC }, { IOS, STR_IOS }, { ANDROID, STR_ANDROID } };

    /**
     * Splits the text on "|" and ORs in the flag of each recognised name, ignoring case. Unknown
     * parts add nothing, and null or empty text gives 0. For example, "web|Ios" gives 2 | 8 = 10.
     */
    public static int valueOf(String medias) {
        int value = 0;
        if (medias != null && !medias.isEmpty()) {
            String[] mediaList = medias.split("\\|");
            for (String strMedia : mediaList) {
                if (STR_WEB.equalsIgnoreCase(strMedia)) {
                    value = value | WEB;
                }
                else if (STR_PC.equalsIgnoreCase(strMedia)) {
                    value = value | PC;
                }
                else if (STR_IOS.equalsIgnoreCase(strMedia)) {
                    value = value | IOS;
                }
                else if (STR_ANDROID.equalsIgnoreCase(strMedia)) {
                    value = value | ANDROID;
                }
            }
        }
        return value;
    }

    public static String toString(int media) {

        // No flags set returns the empty string at once.
        if (media == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Walks the table in order and appends every name whose flag is set, each followed by a
        // comma. For example, 10 gives "WEB,IOS,".
        for (Object[] element : Media.media) {
            if ((((Integer) element[0]).intValue() & media) != 0) {
                sb.append(element[1]);
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * True when any bit of media is set in totalMedia. Passing several flags at once therefore
     * tests for at least one of them, not all.
     */
    public static boolean isSupportMedia(int totalMedia, int media) {
        return ((totalMedia & media) != 0);
    }

    public static int addMedia(int totalMedia, int media) {
        return totalMedia | media;
    }

    /**
     * Clears the given bits and leaves the others. For example, removeMedia(10, IOS) gives 2.
     */
    public static int removeMedia(int totalMedia, int media) {
        return totalMedia & ~media;
    }

    public static void main(String[] args) {
        LogUtils.println(Media.WEB);
        LogUtils.println(Media.PC);
        LogUtils.println(Media.IOS);
        LogUtils.println(Media.ANDROID);

        // The split pattern below is a regex alternation of a literal pipe or a literal caret, so
        // this string splits into all, ios and android.
        String m = "all|ios^android";
        String vms[] = m.split("\\|" + "|" + "\\^");
        LogUtils.println(Arrays.deepToString(vms));
    }
}
