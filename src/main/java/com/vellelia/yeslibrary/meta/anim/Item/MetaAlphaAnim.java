/*
 * Holds the settings of an alpha animation read from an "AlphaAnim" element: a start and an end
 * alpha on top of the timing fields of MetaAnimItem. clone first lets the base class copy the
 * shared fields into a fresh MetaAlphaAnim from newInstance, then copies both alpha values.
 */
package com.vellelia.yeslibrary.meta.anim.Item;

import com.vellelia.yeslibrary.common.def.AnimType;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;

public class MetaAlphaAnim extends MetaAnimItem {
    public static String TAG_NAME = "AlphaAnim";

    /**
     * Both alphas start at 0.0 until a setter or the parser fills them.
     */
    private float fromAlpha = 0.0f;

    private float toAlpha = 0.0f;

    public float getFromAlpha() {
        return fromAlpha;
    }

    public void setFromAlpha(float fromAlpha) {
        this.fromAlpha = fromAlpha;
    }

    public float getToAlpha() {
        return toAlpha;
    }

    public void setToAlpha(float toAlpha) {
        this.toAlpha = toAlpha;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaAlphaAnim newInstance() {
        return new MetaAlphaAnim();
    }

    public MetaAlphaAnim clone() {
        MetaAlphaAnim anim = (MetaAlphaAnim) super.clone();
        anim.setFromAlpha(fromAlpha);
        anim.setToAlpha(toAlpha);
        return anim;
    }

    @Override
    public int getAnimType() {
        return AnimType.ALPHAANIM;
    }

}
