/*
 * Models a "LayoutAnim" element: an order number, a delay and a single wrapped animation item.
 * During parsing createChildMetaObject accepts the first recognised child tag as that item and
 * ignores the rest. clone copies the base fields, order and delay, and deep-copies the wrapped
 * item.
 */
package com.vellelia.yeslibrary.meta.anim.Item;

import com.vellelia.yeslibrary.common.def.AnimType;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

public class MetaLayoutAnim extends MetaAnimItem {
    public static String TAG_NAME = "LayoutAnim";

    private int order=0;
    private float delay=0;
    /**
     * Set by the first recognised child or by setItem; null until then.
     */
    private MetaAnimItem item;

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
                                                    Object flag, int runType) throws MetaException {
        AbstractMetaObject obj = null;
        // Only the first child animation is kept
        if (this.item == null) {
            // Example: children "AlphaAnim" then "ScaleAnim" give a stored MetaAlphaAnim, and the
            // second call returns null without creating or preprocessing anything. A nested
            // "LayoutAnim" or an unknown tag also yields null and leaves item null, so a later
            // valid tag can still fill it.
            switch (tagName) {
                case "RotateAnim":
                    obj = new MetaRotateAnim();
                    break;
                case "ScaleAnim":
                    obj = new MetaScaleAnim();
                    break;
                case "TranslateAnim":
                    obj = new MetaTranslateAnim();
                    break;
                case "AlphaAnim":
                    obj = new MetaAlphaAnim();
                    break;
                case "AnimSet":
                    obj = new MetaAnimSet();
                    break;
            }
            if (obj != null) {
                obj.preProcessMetaObject(metaEnv, doc, node, flag, runType);
                this.item = (MetaAnimItem) obj;
            }
        }
        return obj;

    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public float getDelay() {
        return delay;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }

    public MetaAnimItem getItem() {
        return item;
    }

    public void setItem(MetaAnimItem item) {
        this.item = item;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaLayoutAnim newInstance() {
        return new MetaLayoutAnim();
    }


    public MetaAnimItem clone() {
        MetaLayoutAnim anim = (MetaLayoutAnim) super.clone();
        anim.setOrder(order);
        anim.setDelay(delay);
        // A null item stays null; otherwise the copy holds its own clone of the item, not a shared
        // reference.
        anim.setItem(item == null ? null : item.clone());
        return anim;
    }

    @Override
    public int getAnimType() {
        return AnimType.LAYOUTANIM;
    }

}
