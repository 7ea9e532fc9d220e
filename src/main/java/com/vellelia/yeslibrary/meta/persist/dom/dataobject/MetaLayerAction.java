/*
 * Transfers a MetaLayer's ItemKey, Relation, TableKey and ColumnKey between DOM attributes and the
 * object. Relation is the only converted field: its attribute text passes through
 * MetaLayer.parseRelation on load, and the object's value passes through MetaLayer.getRelationStr
 * on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaLayer;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayerAction extends BaseDomAction<MetaLayer> {
    @Override
    public void load(Document document, Element element, MetaLayer layer, int i) {
        layer.setItemKey(DomHelper.readAttr(element, "ItemKey", ""));
        layer.setRelation(MetaLayer.parseRelation(DomHelper.readAttr(element, "Relation", "")));
        layer.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
        layer.setColumnKey(DomHelper.readAttr(element, "ColumnKey", ""));
    }

    @Override
    public void save(Document document, Element element, MetaLayer layer, int i) {
        DomHelper.writeAttr(element, "ItemKey", layer.getItemKey(), "");
        // getRelationStr must produce text that parseRelation accepts. Otherwise a saved layer
        // will not load back with the same relation.
        DomHelper.writeAttr(element, "Relation", MetaLayer.getRelationStr(layer.getRelation()), "");
        DomHelper.writeAttr(element, "TableKey", layer.getTableKey(), "");
        DomHelper.writeAttr(element, "ColumnKey", layer.getColumnKey(), "");
    }
}
