/*
 * Converts a business data object's header between MetaDataObject and the attributes of its root
 * XML element. load reads each attribute with a default and turns PrimaryType, SecondaryType and
 * MigrationUpdateStrategy into enums through their parse methods. save writes the same attributes
 * in the same order with the same defaults, converting the enums back with toString. The query and
 * display column lists are each read from a single text attribute, such as the default Code;Name,
 * and written back from their string form.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.def.MigrationUpdateStrategyType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 对象 {@link MetaDataObject} 中 xml key 与 properties 的转换主要通过此类中的 load
 * 与 save 方法来完成
 *
 */
public class MetaDataObjectAction extends BaseDomAction<MetaDataObject> {

	@Override
	public void load(Document doc, Element dom, MetaDataObject metaObj, int formatVersion) {
		metaObj.setKey(DomHelper.readAttr(dom, "Key", ""));
		metaObj.setCaption(DomHelper.readAttr(dom, "Caption", ""));
		metaObj.setPrimaryType(DataObjectPrimaryType.parse(DomHelper.readAttr(dom, "PrimaryType", "Virtual")));
		metaObj.setSecondaryType(DataObjectSecondaryType.parse(DomHelper.readAttr(dom, "SecondaryType", "Normal")));
		// The XML attribute PrimaryTableKey holds the main table key; save reads it back through
		// getMainTableKey.
		metaObj.setMainTableKey(DomHelper.readAttr(dom, "PrimaryTableKey", ""));
		metaObj.setNoPrefix(DomHelper.readAttr(dom, "NoPrefix", ""));
		metaObj.setCustomNoPrefix(DomHelper.readAttr(dom, "CustomNoPrefix", ""));
		// If QueryFields or DisplayFields is absent, that list falls back to Code;Name.
		metaObj.setQueryColumns(DomHelper.readAttr(dom, "QueryFields", "Code;Name"));
		metaObj.setDisplayColumns(DomHelper.readAttr(dom, "DisplayFields", "Code;Name"));
		metaObj.setMigrationUpdateStrategy(MigrationUpdateStrategyType
				.parse(DomHelper.readAttr(dom, "MigrationUpdateStrategy", "InsertFast")));
		metaObj.setIOProvider(DomHelper.readAttr(dom, "IOProvider", ""));
		//字典维护标识
		metaObj.setMaintainDict(DomHelper.readAttr(dom, "MaintainDict", true));
		metaObj.setRelateObjectKey(DomHelper.readAttr(dom, "RelateObjectKey", ""));
		metaObj.setAuthenticate(DomHelper.readAttr(dom, "Authenticate", true));
		// ZeroPrefix falls back to 6 when the attribute is missing, and save passes the same 6 as
		// its default.
		metaObj.setZeroPrefix(DomHelper.readAttr(dom, "ZeroPrefix", 6));
		
		// The three Forbidden flags default to false both here and in save.
		metaObj.setForbiddenLoad(DomHelper.readAttr(dom, "ForbiddenLoad", false));
		metaObj.setForbiddenSave(DomHelper.readAttr(dom, "ForbiddenSave", false));
		metaObj.setForbiddenDelete(DomHelper.readAttr(dom, "ForbiddenDelete", false));
	}

	@Override
	public void save(Document doc, Element dom, MetaDataObject metaObj, int formatVersion) {
		DomHelper.writeAttr(dom, "Key", metaObj.getKey(), "");
		DomHelper.writeAttr(dom, "Caption", metaObj.getCaption(), "");
		DomHelper.writeAttr(dom, "PrimaryType", DataObjectPrimaryType.toString(metaObj.getPrimaryType()), "Virtual");
		DomHelper.writeAttr(dom, "SecondaryType", DataObjectSecondaryType.toString(metaObj.getSecondaryType()), "Normal");
		DomHelper.writeAttr(dom, "PrimaryTableKey", metaObj.getMainTableKey(), "");
		DomHelper.writeAttr(dom, "NoPrefix", metaObj.getNoPrefix(), "");
		DomHelper.writeAttr(dom, "CustomNoPrefix", metaObj.getCustomNoPrefix(), "");
		String queryColumnsStr = metaObj.getQueryColumnsStr();
		// A null or empty column string is replaced with Code;Name before writing. Such a value is
		// therefore saved as the default, and load turns it back into Code;Name.
		DomHelper.writeAttr(dom, "QueryFields", (queryColumnsStr == null || queryColumnsStr.isEmpty()) ? "Code;Name" : queryColumnsStr, "Code;Name");
		String displayColumnsStr = metaObj.getDisplayColumnsStr();
		DomHelper.writeAttr(dom, "DisplayFields", (displayColumnsStr == null || displayColumnsStr.isEmpty()) ? "Code;Name" : displayColumnsStr, "Code;Name");
		DomHelper.writeAttr(dom, "MigrationUpdateStrategy",
				MigrationUpdateStrategyType.toString(metaObj.getMigrationUpdateStrategy()),
				"InsertFast");
		DomHelper.writeAttr(dom, "IOProvider", metaObj.getIOProvider(), "");
		//字典维护标识
		DomHelper.writeAttr(dom, "MaintainDict", metaObj.isMaintainDict(), true);
		DomHelper.writeAttr(dom, "RelateObjectKey", metaObj.getRelateObjectKey(), "");
		DomHelper.writeAttr(dom, "Authenticate", metaObj.isAuthenticate(), true);
		DomHelper.writeAttr(dom, "ZeroPrefix", metaObj.getZeroPrefix(), 6);
		
		DomHelper.writeAttr(dom, "ForbiddenLoad", metaObj.isForbiddenLoad(), false);
		DomHelper.writeAttr(dom, "ForbiddenSave", metaObj.isForbiddenSave(), false);
		DomHelper.writeAttr(dom, "ForbiddenDelete", metaObj.isForbiddenDelete(), false);
	}
}
