/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (that library is not
 * served here): one point of a data set, at x with value y.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    /** Grouping bars moves their entries along x. */
    void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }
}
