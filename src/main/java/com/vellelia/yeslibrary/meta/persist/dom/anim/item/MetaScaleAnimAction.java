/*
 * Persists a scale animation's start and end factors on both axes, plus its pivot point, on top of
 * the shared item attributes. Each pivot axis is a type and value pair converted through
 * AnimSizeType. Every number defaults to 0 and every type to "Absolute", with identical defaults
 * in load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.anim.item;

import com.vellelia.yeslibrary.common.def.AnimSizeType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.anim.Item.MetaScaleAnim;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimItemAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaScaleAnimAction extends MetaAnimItemAction<MetaScaleAnim> {
    @Override
    public void load(Document document, Element element, MetaScaleAnim metaScaleAnim, int i) {
        super.load(document, element, metaScaleAnim, i);

        // All four factors default to 0, so an element with only FromX="1" loads ToX, FromY and
        // ToY as 0.
        metaScaleAnim.setFromX(DomHelper.readAttr(element,"FromX",0f));
        metaScaleAnim.setToX(DomHelper.readAttr(element,"ToX",0f));
        metaScaleAnim.setFromY(DomHelper.readAttr(element,"FromY",0f));
        metaScaleAnim.setToY(DomHelper.readAttr(element,"ToY",0f));

        // The pivot is read as a type and value pair for each axis, with "Absolute" as the type
        // when the attribute is missing.
        metaScaleAnim.setPivotXType(AnimSizeType.parse(DomHelper.readAttr(element,"PivotXType","Absolute")));
        metaScaleAnim.setPivotXValue(DomHelper.readAttr(element,"PivotXValue",0f));
        metaScaleAnim.setPivotYType(AnimSizeType.parse(DomHelper.readAttr(element,"PivotYType","Absolute")));
        metaScaleAnim.setPivotYValue(DomHelper.readAttr(element,"PivotYValue",0f));


    }

    @Override
    public void save(Document document, Element element, MetaScaleAnim metaScaleAnim, int i) {
        super.save(document, element, metaScaleAnim, i);

        DomHelper.writeAttr(element,"FromX",metaScaleAnim.getFromX(),0f);
        DomHelper.writeAttr(element,"ToX",metaScaleAnim.getToX(),0f);

        DomHelper.writeAttr(element,"FromY",metaScaleAnim.getFromY(),0f);
        DomHelper.writeAttr(element,"ToY",metaScaleAnim.getToY(),0f);


        // The pivot types are written back as text through AnimSizeType.toString, using the same
        // "Absolute" default as load.
        DomHelper.writeAttr(element,"PivotXType",AnimSizeType.toString(metaScaleAnim.getPivotXType()),"Absolute");
        DomHelper.writeAttr(element,"PivotXValue",metaScaleAnim.getPivotXValue(),0f);
        DomHelper.writeAttr(element,"PivotYType",AnimSizeType.toString(metaScaleAnim.getPivotYType()),"Absolute");
        DomHelper.writeAttr(element,"PivotYValue",metaScaleAnim.getPivotYValue(),0f);

    }
}
