/*
 * Persists the delay and child ordering of a layout animation on top of the shared item
 * attributes. The delay defaults to 0 and the order to "Normal" in both directions, and the order
 * is stored as text that LayoutAnimOrderType parses into the model value.
 */
package com.vellelia.yeslibrary.meta.persist.dom.anim.item;

import com.vellelia.yeslibrary.common.def.LayoutAnimOrderType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.anim.Item.MetaLayoutAnim;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimItemAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutAnimAction extends MetaAnimItemAction<MetaLayoutAnim> {
    @Override
    public void load(Document document, Element element, MetaLayoutAnim metaLayoutAnim, int i) {
        super.load(document, element, metaLayoutAnim, i);

        metaLayoutAnim.setDelay(DomHelper.readAttr(element,"Delay",0f));
        // LayoutAnimOrderType.parse turns the text into the stored order value; "Normal" is parsed
        // when the attribute is absent.
        metaLayoutAnim.setOrder(LayoutAnimOrderType.parse(DomHelper.readAttr(element,"Order","Normal")));


    }

    @Override
    public void save(Document document, Element element, MetaLayoutAnim metaLayoutAnim, int i) {
        super.save(document, element, metaLayoutAnim, i);

        DomHelper.writeAttr(element,"Delay",metaLayoutAnim.getDelay(),0f);

        // getOrder is converted to int through TypeConvertor before LayoutAnimOrderType.toString
        // maps it back to text, the reverse of the parse in load.
        DomHelper.writeAttr(element,"Order",LayoutAnimOrderType.toString(TypeConvertor.toInteger(metaLayoutAnim.getOrder())),"Normal");

    }
}
