/*
 * Persists the start and end positions of a translate animation on top of the shared item
 * attributes. Each of the four endpoints is stored as a type attribute, converted through
 * AnimSizeType, and a float value attribute. Types default to "Absolute" and values to 0 in both
 * directions, so load and save stay symmetric.
 */
package com.vellelia.yeslibrary.meta.persist.dom.anim.item;

import com.vellelia.yeslibrary.common.def.AnimSizeType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.anim.Item.MetaTranslateAnim;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimItemAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTranslateAnimAction extends MetaAnimItemAction<MetaTranslateAnim> {
    @Override
    public void load(Document document, Element element, MetaTranslateAnim metaTranslateAnim, int i) {
        super.load(document, element, metaTranslateAnim, i);

       // The X endpoints are read as type and value pairs; with no FromXType attribute, "Absolute"
       // is parsed.
       metaTranslateAnim.setFromXType(AnimSizeType.parse(DomHelper.readAttr(element,"FromXType","Absolute")));
        metaTranslateAnim.setFromXValue(DomHelper.readAttr(element,"FromXValue",0f));
        metaTranslateAnim.setToXType(AnimSizeType.parse(DomHelper.readAttr(element,"ToXType","Absolute")));
        metaTranslateAnim.setToXValue(DomHelper.readAttr(element,"ToXValue",0f));

        // The Y endpoints follow the same type and value scheme and the same defaults as the X
        // endpoints.
        metaTranslateAnim.setFromYType(AnimSizeType.parse(DomHelper.readAttr(element,"FromYType","Absolute")));
        metaTranslateAnim.setFromYValue(DomHelper.readAttr(element,"FromYValue",0f));
        metaTranslateAnim.setToYType(AnimSizeType.parse(DomHelper.readAttr(element,"ToYType","Absolute")));
        metaTranslateAnim.setToYValue(DomHelper.readAttr(element,"ToYValue",0f));


    }

    @Override
    public void save(Document document, Element element, MetaTranslateAnim metaTranslateAnim, int i) {
        super.save(document, element, metaTranslateAnim, i);

        // The X endpoint types are converted back to text with AnimSizeType.toString, and
        // "Absolute" is passed as the default to match load.
        DomHelper.writeAttr(element,"FromXType",AnimSizeType.toString(metaTranslateAnim.getFromXType()),"Absolute");
        DomHelper.writeAttr(element,"FromXValue",metaTranslateAnim.getFromXValue(),0f);
        DomHelper.writeAttr(element,"ToXType",AnimSizeType.toString(metaTranslateAnim.getToXType()),"Absolute");
        DomHelper.writeAttr(element,"ToXValue",metaTranslateAnim.getToXValue(),0f);


        // The Y endpoints are written with the same pairing and defaults as the X endpoints above.
        DomHelper.writeAttr(element,"FromYType",AnimSizeType.toString(metaTranslateAnim.getFromYType()),"Absolute");
        DomHelper.writeAttr(element,"FromYValue",metaTranslateAnim.getFromYValue(),0f);
        DomHelper.writeAttr(element,"ToYType",AnimSizeType.toString(metaTranslateAnim.getToYType()),"Absolute");
        DomHelper.writeAttr(element,"ToYValue",metaTranslateAnim.getToYValue(),0f);



    }
}
