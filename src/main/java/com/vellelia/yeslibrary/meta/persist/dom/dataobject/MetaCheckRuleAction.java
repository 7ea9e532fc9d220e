/*
 * Handles check rules by building on the shared script handler. After the base class reads or
 * writes its script attributes, this class adds the ErrorInfo text and the Scope enum, converting
 * Scope through CheckRuleScope.parse and CheckRuleScope.toString.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.CheckRuleScope;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaCheckRule;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 类 {@link MetaCheckRule} 中 xml key 与 properties 的转换主要通过此类中的 load 与
 * save 方法来完成
 *
 */
public class MetaCheckRuleAction extends MetaBaseScriptAction<MetaCheckRule> {

	@Override
	public void load(Document doc, Element dom, MetaCheckRule metaObj, int formatVersion) {
		// The base script fields are read first, then the rule's own attributes; save keeps the
		// same order.
		super.load(doc, dom, metaObj, formatVersion);
		metaObj.setErrorInfo(DomHelper.readAttr(dom, "ErrorInfo", ""));
		// A missing Scope attribute is parsed from MODIFIED, and save passes MODIFIED as its
		// default too.
		metaObj.setScope(CheckRuleScope.parse(DomHelper.readAttr(dom, "Scope", "MODIFIED")));

	}

	@Override
	public void save(Document doc, Element dom, MetaCheckRule metaObj, int formatVersion) {
		super.save(doc, dom, metaObj, formatVersion);
		DomHelper.writeAttr(dom, "ErrorInfo", metaObj.getErrorInfo(), "");
		DomHelper.writeAttr(dom, "Scope", CheckRuleScope.toString(metaObj.getScope()), "MODIFIED");
	}

}
