/*
 * Reads and writes a tree view component's DOM element. The shared component action handles the
 * common attributes first, then the tree column key and table key are added as attributes, each
 * passed an empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.treeview.MetaTreeView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTreeViewAction extends MetaComponentAction<MetaTreeView> {

	@Override
	public void load(Document document, Element baseElm, MetaTreeView obj, int option) {
		// The base class runs first, so the two tree attributes are set on top of whatever it has
		// already loaded.
		super.load(document, baseElm, obj, option);
		obj.setTreeColumnKey(DomHelper.readAttr(baseElm, "TreeColumnKey", ""));
		obj.setTableKey(DomHelper.readAttr(baseElm, "TableKey", ""));
	}

	@Override
	public void save(Document document, Element baseElm, MetaTreeView obj, int option) {
		super.save(document, baseElm, obj, option);
		DomHelper.writeAttr(baseElm, "TreeColumnKey", obj.getTreeColumnKey(), "");
		DomHelper.writeAttr(baseElm, "TableKey", obj.getTableKey(), "");
	}

}
