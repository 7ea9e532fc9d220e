/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.RadarEntry (that library is not
 * served here): one value on a spoke; the spoke is the entry's place in its data set.
 */
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0, value);
    }
}
