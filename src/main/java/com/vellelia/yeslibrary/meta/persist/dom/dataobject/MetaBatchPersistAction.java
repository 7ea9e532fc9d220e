/*
 * Maps the three string properties of MetaBatchPersist to the XML attributes Type, TargetObjectKey
 * and PrimaryTable, with load reading and save writing each one.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaBatchPersist;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 对象{@link MetaBatchPersist} 中 xml key 与 properties 的转换主要通过此类中的
 * load 与 save 方法来完成
 *
 */
public class MetaBatchPersistAction extends BaseDomAction<MetaBatchPersist> {

	@Override
	public void load(Document doc, Element dom, MetaBatchPersist metaObj, int formatVersion) {
		// A missing Type falls back to DataSplit and the two key attributes fall back to empty
		// strings; save hands writeAttr the same defaults, which keeps the two directions in step.
		metaObj.setType(DomHelper.readAttr(dom, "Type", "DataSplit"));
		metaObj.setTargetObjectKey(DomHelper.readAttr(dom, "TargetObjectKey", ""));
		metaObj.setPrimaryTable(DomHelper.readAttr(dom, "PrimaryTable", ""));
	}

	@Override
	public void save(Document doc, Element dom, MetaBatchPersist metaObj, int formatVersion) {
		DomHelper.writeAttr(dom, "Type", metaObj.getType(), "DataSplit");
		DomHelper.writeAttr(dom, "TargetObjectKey", metaObj.getTargetObjectKey(), "");
		DomHelper.writeAttr(dom, "PrimaryTable", metaObj.getPrimaryTable(), "");
	}
}
