/*
 * Holds a translation animation read from a "TranslateAnim" element. The start and end positions
 * on each axis are each a pair of an int type and a float value, giving four pairs in all. clone
 * lets MetaAnimItem copy the shared timing fields into a new MetaTranslateAnim from newInstance,
 * then copies all eight fields.
 */
package com.vellelia.yeslibrary.meta.anim.Item;

import com.vellelia.yeslibrary.common.def.AnimType;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;

public class MetaTranslateAnim  extends MetaAnimItem {
    public static String TAG_NAME = "TranslateAnim";

    /**
     * Every type starts at 0 and every value at 0.0, so an untouched item has the same start and
     * end on each axis.
     */
    private int fromXType = 0;

    private float fromXValue = 0.0f;

    private int toXType = 0;

    private float toXValue = 0.0f;

    private int fromYType = 0;

    private float fromYValue = 0.0f;

    private int toYType = 0;

    private float toYValue = 0.0f;

    public int getFromXType() {
        return fromXType;
    }

    public void setFromXType(int fromXType) {
        this.fromXType = fromXType;
    }

    public float getFromXValue() {
        return fromXValue;
    }

    public void setFromXValue(float fromXValue) {
        this.fromXValue = fromXValue;
    }

    public int getToXType() {
        return toXType;
    }

    public void setToXType(int toXType) {
        this.toXType = toXType;
    }

    public float getToXValue() {
        return toXValue;
    }

    public void setToXValue(float toXValue) {
        this.toXValue = toXValue;
    }

    public int getFromYType() {
        return fromYType;
    }

    public void setFromYType(int fromYType) {
        this.fromYType = fromYType;
    }

    public float getFromYValue() {
        return fromYValue;
    }

    public void setFromYValue(float fromYValue) {
        this.fromYValue = fromYValue;
    }

    public int getToYType() {
        return toYType;
    }

    public void setToYType(int toYType) {
        this.toYType = toYType;
    }

    public float getToYValue() {
        return toYValue;
    }

    public void setToYValue(float toYValue) {
        this.toYValue = toYValue;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaTranslateAnim newInstance() {
        return new MetaTranslateAnim();
    }

    public MetaTranslateAnim clone() {
        // The base clone has already copied the key, timing and fill fields; the lines below add
        // only the translation fields, so a field added to this class must also be copied here or
        // the clone keeps its default.
        MetaTranslateAnim anim = (MetaTranslateAnim) super.clone();
        anim.setFromXType(fromXType);
        anim.setFromXValue(fromXValue);
        anim.setToXType(toXType);
        anim.setToXValue(toXValue);
        anim.setFromYType(fromYType);
        anim.setFromYValue(fromYValue);
        anim.setToYType(toYType);
        anim.setToYValue(toYValue);
        return anim;
    }

    @Override
    public int getAnimType() {
        return AnimType.TRANSLATEANIM;
    }

}
