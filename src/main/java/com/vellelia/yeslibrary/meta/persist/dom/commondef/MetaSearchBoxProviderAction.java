/*
 * Copies a MetaSearchBoxProvider's settings to and from attributes of its XML element. All nine
 * attributes are text on the element; only Type is converted, through SearchBoxProviderType,
 * between its string form and the value the object holds.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.common.def.SearchBoxProviderType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.commondef.MetaSearchBoxProvider;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSearchBoxProviderAction extends BaseDomAction<MetaSearchBoxProvider>{

	@Override
	public void load(Document doc, Element node, MetaSearchBoxProvider obj, int version) {
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// A missing Type attribute reaches parse as an empty string; the result for that case
		// depends on SearchBoxProviderType.
		obj.setType(SearchBoxProviderType.parse(DomHelper.readAttr(node, "Type", "")));
		obj.setDataObjectKey(DomHelper.readAttr(node, "DataObjectKey", ""));
		obj.setTableKey(DomHelper.readAttr(node, "TableKey", ""));
		obj.setColumnKey(DomHelper.readAttr(node, "ColumnKey", ""));
		// The SQL text is held in an attribute, not in CDATA content.
		obj.setSQL(DomHelper.readAttr(node, "SQL", ""));
		obj.setImpl(DomHelper.readAttr(node, "Impl", ""));
		obj.setPopConfigKey(DomHelper.readAttr(node, "PopConfigKey", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaSearchBoxProvider obj, int version) {
		DomHelper.writeAttr(node, "Key", obj.getKey(), "");
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
		// The type is written with SearchBoxProviderType.toString, so the saved text must be
		// something parse accepts on the next load.
		DomHelper.writeAttr(node, "Type", SearchBoxProviderType.toString(obj.getType()), "");
		DomHelper.writeAttr(node, "DataObjectKey", obj.getDataObjectKey(), "");
		DomHelper.writeAttr(node, "TableKey", obj.getTableKey(), "");
		DomHelper.writeAttr(node, "ColumnKey", obj.getColumnKey(), "");
		DomHelper.writeAttr(node, "SQL", obj.getSQL(), "");
		DomHelper.writeAttr(node, "Impl", obj.getImpl(), "");
		DomHelper.writeAttr(node, "PopConfigKey", obj.getPopConfigKey(), "");
	}

}
