/*
 * Extends the component mapping with two free-text attributes, Tag and UserData, which are handled
 * after the base component attributes in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaCustom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCustomAction extends MetaComponentAction<MetaCustom> {

    @Override
    public void load(Document document, Element objElm, MetaCustom cc, int emLevel) {
        super.load(document, objElm, cc, emLevel);

        {
            // Unlike the base class, these reads default to "", so a missing Tag or UserData is
            // set to that default instead of keeping the earlier value.
            String key = DomHelper.readAttr(objElm, "Tag", "");
            cc.setTag(key);
        }

        {
            String key = DomHelper.readAttr(objElm, "UserData", "");
            cc.setUserData(key);
        }
    }

    @Override
    public void save(Document document, Element objElm, MetaCustom cc, int emLevel) {
        super.save(document, objElm, cc, emLevel);

        DomHelper.writeAttr(objElm, "Tag", cc.getTag(), "");
        DomHelper.writeAttr(objElm, "UserData", cc.getUserData(), "");
    }

}
