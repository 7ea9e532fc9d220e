/*
 * Models an "AnimSet" element, a group of animation items that may include further nested sets.
 * While parsing, createChildMetaObject turns each recognised child tag into an item, preprocesses
 * it and appends it to a list created on first use. clone copies the base fields and then
 * deep-copies that list item by item.
 */
package com.vellelia.yeslibrary.meta.anim.Item;

import com.vellelia.yeslibrary.common.def.AnimType;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;

public class MetaAnimSet extends MetaAnimItem {
    public static String TAG_NAME = "AnimSet";

    private boolean shareInterpolator = false;

    /**
     * Stays null until the first recognised child arrives, so a set with no children returns null
     * from getItems, not an empty list.
     */
    private ArrayList<MetaAnimItem> items;

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
                                                    Object flag, int runType) throws MetaException {
        // The inherited version in MetaAnimItem only returns null, and its result is not used.
        super.createChildMetaObject(metaEnv, doc, node, tagName, flag, runType);
        AbstractMetaObject obj = null;
        // A "LayoutAnim" tag, or any unknown tag, matches no case, leaves obj null and adds
        // nothing to the set.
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
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add((MetaAnimItem) obj);
        }
        return obj;
    }

    public ArrayList<MetaAnimItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MetaAnimItem> items) {
        this.items = items;
    }

    public boolean isShareInterpolator() {
        return shareInterpolator;
    }

    public void setShareInterpolator(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaAnimSet newInstance() {
        return new MetaAnimSet();
    }

    public MetaAnimSet clone() {
        MetaAnimSet animSet = (MetaAnimSet) super.clone();
        // Each child is cloned, so for a set holding an alpha item and a scale item the copy gets
        // a new two-element list with two new items, and edits to it leave the original untouched;
        // a null list stays null in the copy.
        if (items != null) {
            ArrayList<MetaAnimItem> list = new ArrayList<>(items.size());
            for (MetaAnimItem item : items) {
                list.add(item.clone());
            }
            animSet.setItems(list);
        }
        animSet.setShareInterpolator(shareInterpolator);
        return animSet;
    }

    @Override
    public int getAnimType() {
        return AnimType.ANIMSET;
    }

}
