/*
 * Adds two animation settings to the common component mapping of a table view: ItemAnim defaults
 * to "FadeIn" and LayoutAnim to the empty string, and save passes the same defaults as load.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.tableview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableViewAction extends MetaComponentAction<MetaTableView> {

    @Override
    public void load(Document document, Element parent, MetaTableView metaComponent, int version) {
        // Base component attributes are loaded first, then the animations, which are always set
        // because each read has a default.
        super.load(document, parent, metaComponent, version);
        metaComponent.setItemAnim(DomHelper.readAttr(parent, "ItemAnim", "FadeIn"));
        metaComponent.setLayoutAnim(DomHelper.readAttr(parent, "LayoutAnim", ""));
    }

    @Override
    public void save(Document document, Element parent, MetaTableView metaComponent, int version) {
        super.save(document,parent,metaComponent,version);
        DomHelper.writeAttr(parent, "ItemAnim", metaComponent.getItemAnim(), "FadeIn");
        DomHelper.writeAttr(parent, "LayoutAnim", metaComponent.getLayoutAnim(), "");
    }
}
