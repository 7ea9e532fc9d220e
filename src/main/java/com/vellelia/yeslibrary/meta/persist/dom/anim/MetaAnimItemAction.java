/*
 * Copies the attributes shared by every animation item between a DOM element and a MetaAnimItem,
 * and serves as the base for the per-type actions that add their own attributes. Subclasses call
 * super.load or super.save first and then handle their own attributes. Each attribute is read with
 * a default, and the same default is passed to writeAttr on save, so load and save agree on what
 * an absent attribute means. RepeatCount, FillAfter and FillBefore are applied only when present,
 * which keeps them unset in the model rather than forcing a value.
 */
package com.vellelia.yeslibrary.meta.persist.dom.anim;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.AnimInterpolatorType;
import com.vellelia.yeslibrary.common.def.AnimRepeatType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Generic over the item type so that subclasses such as the alpha or rotate actions receive their
 * own concrete MetaAnimItem subtype without casting.
 */
public class MetaAnimItemAction<T extends MetaAnimItem> extends BaseDomAction<T> {
    @Override
    public void load(Document document, Element element, T metaAnimItem, int i) {

        metaAnimItem.setKey(DomHelper.readAttr(element,"Key",""));

        // -1 is the value used when the attribute is missing, and save passes -1 as its default
        // for the same attributes.
        metaAnimItem.setDuration(DomHelper.readAttr(element,"Duration",-1L));
        metaAnimItem.setMaxDuration(DomHelper.readAttr(element,"MaxDuration",-1L));

        metaAnimItem.setRepeatMode(AnimRepeatType.parse(DomHelper.readAttr(element,"RepeatMode","")));
        // Read as a String with a null default so that a missing or empty attribute can be told
        // apart from a real count; for example, with no RepeatCount attribute the setter is
        // skipped. Integer.parseInt throws NumberFormatException on non-numeric text such as "x".
        String repeatCount=DomHelper.readAttr(element,"RepeatCount",(String)null);
        if(!TextUtils.isEmpty(repeatCount)){
            metaAnimItem.setRepeatCount(Integer.parseInt(repeatCount));
        }
        metaAnimItem.setStartOffset(DomHelper.readAttr(element,"StartOffset",-1L));

        // The repeatCount variable is reused here to hold the FillAfter text. Boolean.parseBoolean
        // yields true only for "true" in any letter case, so "TRUE" gives true and "yes" gives
        // false.
        repeatCount=DomHelper.readAttr(element,"FillAfter",(String)null);
        if(!TextUtils.isEmpty(repeatCount)){
            metaAnimItem.setFillAfter(Boolean.parseBoolean(repeatCount));
        }
        repeatCount=DomHelper.readAttr(element,"FillBefore",(String)null);
        if(!TextUtils.isEmpty(repeatCount)){
            metaAnimItem.setFillBefore(Boolean.parseBoolean(repeatCount));
        }

        // With no Interpolator attribute, "AccelerateDecelerate" is parsed, matching the default
        // passed in save.
        metaAnimItem.setInterpolator(AnimInterpolatorType.parse(DomHelper.readAttr(element,"Interpolator","AccelerateDecelerate")));

    }

    @Override
    public void save(Document document, Element element, T metaAnimItem, int i) {
        DomHelper.writeAttr(element,"Key",metaAnimItem.getKey(),"");

        // The duration is converted to int through TypeConvertor before writing, and -1 is passed
        // as the default to mirror load.
        int duration=TypeConvertor.toInteger(metaAnimItem.getDuration());
        DomHelper.writeAttr(element,"Duration",duration,-1.0F);

        duration=TypeConvertor.toInteger(metaAnimItem.getMaxDuration());
        DomHelper.writeAttr(element,"MaxDuration",duration,-1.0F);

        DomHelper.writeAttr(element,"RepeatMode", AnimRepeatType.toString(metaAnimItem.getRepeatMode()),"");

        Integer repeatCount=metaAnimItem.getRepeatCount();
        // Only a non-null count is written, so an item whose count was never set round-trips
        // without gaining a RepeatCount attribute.
        if(repeatCount!=null){
            DomHelper.writeAttr(element,"RepeatCount",repeatCount.intValue(),0);
        }
        duration=TypeConvertor.toInteger(metaAnimItem.getStartOffset());
        DomHelper.writeAttr(element,"StartOffset",duration,-1.0F);

        Boolean fillA=metaAnimItem.getFillAfter();
        // Null is skipped for the same reason as RepeatCount, keeping an absent FillAfter absent
        // after a save and reload.
        if(fillA!=null){
            DomHelper.writeAttr(element,"FillAfter",fillA.toString(),"");
        }

       fillA=metaAnimItem.getFillBefore();
        if(fillA!=null){
            DomHelper.writeAttr(element,"FillBefore",fillA.toString(),"");
        }

        DomHelper.writeAttr(element,"Interpolator", AnimInterpolatorType.toString(metaAnimItem.getInterpolator()),"AccelerateDecelerate");
    }
}
