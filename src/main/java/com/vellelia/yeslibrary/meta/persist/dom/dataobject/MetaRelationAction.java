/*
 * Copies a MetaRelation's Caption and Description between two attributes of a DOM element and the
 * object: load reads them and save writes them.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaRelation;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationAction extends BaseDomAction<MetaRelation> {
    @Override
    public void load(Document document, Element element, MetaRelation relation, int i) {
        // Both attributes use the empty-string default here and in save. Changing the default on
        // only one side would make load and save disagree.
        relation.setCaption(DomHelper.readAttr(element, "Caption", ""));
        relation.setDescription(DomHelper.readAttr(element, "Description", ""));
    }

    @Override
    public void save(Document document, Element element, MetaRelation relation, int i) {
        DomHelper.writeAttr(element, "Caption", relation.getCaption(), "");
        DomHelper.writeAttr(element, "Description", relation.getDescription(), "");
    }
}
