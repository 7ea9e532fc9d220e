/*
 * Holds a scale animation read from a "ScaleAnim" element: start and end factors for the X and Y
 * axes plus a pivot point kept per axis as an int type and a float value. clone relies on
 * MetaAnimItem to copy the shared timing fields into a new MetaScaleAnim from newInstance, then
 * copies the eight scale fields.
 */
package com.vellelia.yeslibrary.meta.anim.Item;

import com.vellelia.yeslibrary.common.def.AnimType;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;

public class MetaScaleAnim extends MetaAnimItem {
    public static String TAG_NAME = "ScaleAnim";

    /**
     * All four factors start at 0.0, so any factor not set by the parser or a setter stays 0.0,
     * not 1.0.
     */
    private float fromX = 0.0f;

    private float toX = 0.0f;

    private float fromY = 0.0f;

    private float toY = 0.0f;

    private int pivotXType = 0;

    private float pivotXValue = 0.0f;

    private int pivotYType = 0;

    private float pivotYValue = 0.0f;

    public float getFromX() {
        return fromX;
    }

    public void setFromX(float fromX) {
        this.fromX = fromX;
    }

    public float getToX() {
        return toX;
    }

    public void setToX(float toX) {
        this.toX = toX;
    }

    public float getFromY() {
        return fromY;
    }

    public void setFromY(float fromY) {
        this.fromY = fromY;
    }

    public float getToY() {
        return toY;
    }

    public void setToY(float toY) {
        this.toY = toY;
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
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaScaleAnim newInstance() {
        return new MetaScaleAnim();
    }

    public MetaScaleAnim clone() {
        // The cast is valid only because this class overrides newInstance to return a
        // MetaScaleAnim; a subclass without that override would fail here with a
        // ClassCastException.
        MetaScaleAnim anim = (MetaScaleAnim) super.clone();
        anim.setFromX(fromX);
        anim.setToX(toX);
        anim.setFromY(fromY);
        anim.setToY(toY);
        anim.setPivotXType(pivotXType);
        anim.setPivotXValue(pivotXValue);
        anim.setPivotYType(pivotYType);
        anim.setPivotYValue(pivotYValue);
        return anim;
    }

    @Override
    public int getAnimType() {
        return AnimType.SCALEANIM;
    }

}
