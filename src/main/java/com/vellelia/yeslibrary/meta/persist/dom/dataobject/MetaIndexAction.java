/*
 * Copies a MetaIndex's Key, Columns, Description and unique flag between DOM attributes and the
 * object. load reads them and save writes them, using the same names and defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.schema.MetaIndex;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIndexAction extends BaseDomAction<MetaIndex> {
    @Override
    public void load(Document document, Element element, MetaIndex index, int i) {
        index.setKey(DomHelper.readAttr(element, "Key", ""));
        // Columns is kept as one attribute string and is passed to setColumns without being split.
        index.setColumns(DomHelper.readAttr(element, "Columns", ""));
        index.setDescription(DomHelper.readAttr(element, "Description", ""));
        // The attribute is named IsUnique, while the accessors are setUnique and isUnique.
        // Renaming the attribute in only one of load or save would stop a saved flag from being
        // read back.
        index.setUnique(DomHelper.readAttr(element, "IsUnique", false));
    }

    @Override
    public void save(Document document, Element element, MetaIndex index, int i) {
        DomHelper.writeAttr(element, "Key", index.getKey(), "");
        DomHelper.writeAttr(element, "Columns", index.getColumns(), "");
        DomHelper.writeAttr(element, "Description", index.getDescription(), "");
        DomHelper.writeAttr(element, "IsUnique", index.isUnique(), false);
    }
}
