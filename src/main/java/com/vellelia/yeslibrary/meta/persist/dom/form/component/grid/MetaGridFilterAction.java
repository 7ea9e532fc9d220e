/*
 * Maps a grid filter's operator and dependency text to and from the Op and FilterDependency
 * attributes of one XML element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.def.FilterOptSign;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridFilter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridFilterAction extends BaseDomAction<MetaGridFilter> {

    @Override
    public void load(Document doc, Element ele, MetaGridFilter obj, int superVersion) {
        // The operator is parsed from the Op attribute with "AND" as fallback, and save writes it
        // back with the same fallback.
        obj.setOptSign(FilterOptSign.parse(DomHelper.readAttr(ele, "Op", "AND")));
        obj.setFilterDependency(DomHelper.readAttr(ele, "FilterDependency", ""));
    }

    @Override
    public void save(Document doc, Element ele, MetaGridFilter obj, int superVersion) {
        DomHelper.writeAttr(ele, "Op", FilterOptSign.toString(obj.getOptSign()), "AND");
        DomHelper.writeAttr(ele, "FilterDependency", obj.getFilterDependency(), "");
    }
}
