/*
 * Loads a picture cut control's Width and Height attributes as strings, each defaulting to an
 * empty string when absent, as a standalone DOM action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPictureCut;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPictureCutAction extends BaseDomAction<MetaPictureCut> {

    @Override
    public void load(Document document, Element element, MetaPictureCut component, int xmlVersion) {
        component.setWidth(DomHelper.readAttr(element, "Width", ""));
        component.setHeight(DomHelper.readAttr(element, "Height", ""));
    }

    /**
     * Save has an empty body, so neither Width nor Height is written back to the element.
     */
    @Override
    public void save(Document document, Element element, MetaPictureCut component, int xmlVersion) {
        
    }

}
