/*
 * Persists a rotation's start and end degrees and its pivot point on top of the shared item
 * attributes. Each pivot axis is stored as a pair: a type attribute parsed through AnimSizeType
 * and a float value. Types default to "Absolute" and numbers to 0, and save passes the same
 * defaults as load.
 */
package com.vellelia.yeslibrary.meta.persist.dom.anim.item;

import com.vellelia.yeslibrary.common.def.AnimSizeType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.anim.Item.MetaRotateAnim;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimItemAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRotateAnimAction extends MetaAnimItemAction<MetaRotateAnim> {
    @Override
    public void load(Document document, Element element, MetaRotateAnim metaRotateAnim, int i) {
        super.load(document, element, metaRotateAnim, i);

        metaRotateAnim.setFromDegrees(DomHelper.readAttr(element,"FromDegrees",0f));
        metaRotateAnim.setToDegrees(DomHelper.readAttr(element,"ToDegrees",0f));
        // The pivot type text is converted with AnimSizeType.parse, and "Absolute" is used when
        // the attribute is missing; the paired value attribute follows on the next line.
        metaRotateAnim.setPivotXType(AnimSizeType.parse(DomHelper.readAttr(element,"PivotXType","Absolute")));
        metaRotateAnim.setPivotXValue(DomHelper.readAttr(element,"PivotXValue",0f));
        metaRotateAnim.setPivotYType(AnimSizeType.parse(DomHelper.readAttr(element,"PivotYType","Absolute")));
        metaRotateAnim.setPivotYValue(DomHelper.readAttr(element,"PivotYValue",0f));


    }

    @Override
    public void save(Document document, Element element, MetaRotateAnim metaRotateAnim, int i) {
        super.save(document, element, metaRotateAnim, i);

        DomHelper.writeAttr(element,"FromDegrees",metaRotateAnim.getFromDegrees(),0f);
        DomHelper.writeAttr(element,"ToDegrees",metaRotateAnim.getToDegrees(),0f);


        // AnimSizeType.toString reverses the parse in load, and "Absolute" matches the default
        // that load applies.
        DomHelper.writeAttr(element,"PivotXType",AnimSizeType.toString(metaRotateAnim.getPivotXType()),"Absolute");
        DomHelper.writeAttr(element,"PivotXValue",metaRotateAnim.getPivotXValue(),0f);
        DomHelper.writeAttr(element,"PivotYType",AnimSizeType.toString(metaRotateAnim.getPivotYType()),"Absolute");
        DomHelper.writeAttr(element,"PivotYValue",metaRotateAnim.getPivotYValue(),0f);

    }
}
