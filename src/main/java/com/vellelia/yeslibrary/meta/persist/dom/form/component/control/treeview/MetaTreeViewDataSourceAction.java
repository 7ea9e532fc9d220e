/*
 * Reads and writes a tree view data source's type, item key and formula item key as attributes of
 * one element. The type is converted through TreeDataSourceType's parse and toString.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview;

import com.vellelia.yeslibrary.common.def.TreeDataSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.treeview.MetaTreeViewDataSource;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTreeViewDataSourceAction extends BaseDomAction<MetaTreeViewDataSource> {

	@Override
	public void save(Document document, Element baseElm, MetaTreeViewDataSource obj, int option) {
		// Type is the only attribute here written with a null default; the two keys use an empty
		// string.
		DomHelper.writeAttr(baseElm, "Type", TreeDataSourceType.toString(obj.getType()), null);

		DomHelper.writeAttr(baseElm, "ItemKey", obj.getItemKey(), "");
		DomHelper.writeAttr(baseElm, "FormulaItemKey", obj.getFormulaItemKey(), "");
	}
	
	@Override
	public void load(Document document, Element baseElm, MetaTreeViewDataSource obj, int option) {
		obj.setType(TreeDataSourceType.parse(DomHelper.readAttr(baseElm, "Type", "")));
		
		obj.setItemKey(DomHelper.readAttr(baseElm, "ItemKey", ""));
		obj.setFormulaItemKey(DomHelper.readAttr(baseElm, "FormulaItemKey", ""));
	}

}
