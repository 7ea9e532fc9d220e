/*
 * Converts plot orientation between its int code (Portrait 0, Landscape 1) and its text name.
 */
package com.vellelia.yeslibrary.common.def;

public class PlotOrientation {
    public static final int Portrait = 0;
    public static final String STR_Portrait = "Portrait";
    public static final int Landscape = 1;
    public static final String STR_Landscape = "Landscape";

    public static int parse(String value) {
        // Null or unknown text leaves -1.
        int type = -1;
        if (PlotOrientation.STR_Portrait.equalsIgnoreCase(value)) {
            type = PlotOrientation.Portrait;
        }
        else if (PlotOrientation.STR_Landscape.equalsIgnoreCase(value)) {
            type = PlotOrientation.Landscape;
        }
        return type;
    }

    public static String toString(int value) {
        // Any code other than 0 prints as Landscape, including the -1 from a failed parse.
        return value == PlotOrientation.Portrait ? STR_Portrait : STR_Landscape;
    }
}
