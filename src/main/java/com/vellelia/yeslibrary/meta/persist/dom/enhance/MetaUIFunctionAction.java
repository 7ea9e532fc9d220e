/*
 * Reads and writes a MetaUIFunction's Description and Provider as attributes of its DOM element;
 * save and load use the same names and empty-string fallbacks, so a saved function reloads
 * unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.enhance.MetaUIFunction;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaUIFunctionAction extends BaseDomAction<MetaUIFunction> {

    /**
     * Only these two attributes are written by this action.
     */
    @Override
    public void save(Document document, Element ele, MetaUIFunction metaUIFunction, int saveFormat) {
        DomHelper.writeAttr(ele, "Description", metaUIFunction.getDescription(), "");
        DomHelper.writeAttr(ele, "Provider", metaUIFunction.getProvider(), "");
    }

    @Override
    public void load(Document document, Element ele, MetaUIFunction metaUIFunction, int loadFormat) {
        metaUIFunction.setDescription(DomHelper.readAttr(ele, "Description", ""));
        metaUIFunction.setProvider(DomHelper.readAttr(ele, "Provider", ""));
    }
}
