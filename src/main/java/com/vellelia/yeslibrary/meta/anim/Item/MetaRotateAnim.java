/*
 * Holds a rotation animation read from a "RotateAnim" element: start and end angles in degrees
 * plus a pivot point given per axis as an int type and a float value. clone lets MetaAnimItem copy
 * the shared timing fields into a new MetaRotateAnim from newInstance, then copies all six
 * rotation fields.
 */
package com.vellelia.yeslibrary.meta.anim.Item;

import com.vellelia.yeslibrary.common.def.AnimType;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;

public class MetaRotateAnim extends MetaAnimItem {
    public final static String TAG_NAME = "RotateAnim";

    private float fromDegrees = 0.0f;

    private float toDegrees = 0.0f;

    /**
     * Each pivot axis is kept as an int type and a float value that are set, read and cloned
     * together; both start at 0.
     */
    private int pivotXType = 0;

    private float pivotXValue = 0.0f;

    private int pivotYType = 0;

    private float pivotYValue = 0.0f;

    public float getFromDegrees() {
        return fromDegrees;
    }

    public void setFromDegrees(float fromDegrees) {
        this.fromDegrees = fromDegrees;
    }

    public float getToDegrees() {
        return toDegrees;
    }

    public void setToDegrees(float toDegrees) {
        this.toDegrees = toDegrees;
    }

    public int getPivotXType() {
        return pivotXType;
    }

    public void setPivotXType(int pivotXType) {
        this.pivotXType = pivotXType;
    }

    public float getPivotXValue() {
        return pivotXValue;
    }

    public void setPivotXValue(float pivotXValue) {
        this.pivotXValue = pivotXValue;
    }

    public int getPivotYType() {
        return pivotYType;
    }

    public void setPivotYType(int pivotYType) {
        this.pivotYType = pivotYType;
    }

    public float getPivotYValue() {
        return pivotYValue;
    }

    public void setPivotYValue(float pivotYValue) {
        this.pivotYValue = pivotYValue;
    }

    @Override
    public MetaRotateAnim newInstance() {
        return new MetaRotateAnim();
    }

    public MetaRotateAnim clone() {
        // The cast holds because newInstance, called inside the base clone, returns a
        // MetaRotateAnim.
        MetaRotateAnim anim = (MetaRotateAnim) super.clone();
        anim.setFromDegrees(fromDegrees);
        anim.setToDegrees(toDegrees);
        anim.setPivotXType(pivotXType);
        anim.setPivotXValue(pivotXValue);
        anim.setPivotYType(pivotYType);
        anim.setPivotYValue(pivotYValue);
        return anim;
    }

    @Override
    public int getAnimType() {
        return AnimType.ROTATEANIM;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

}
