/*
 * Maps a relation check argument to and from its element: a parameter index and an error message.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.line.MetaRelationCheckArg;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationCheckArgAction extends BaseDomAction<MetaRelationCheckArg> {

	@Override
	public void load(Document node, Element element, MetaRelationCheckArg obj, int version) {		
		// The XML attribute is named ParasIndex while the property is Paraindex. Both sides use -1
		// as the default, so an unset index round-trips as -1.
		obj.setParaindex(DomHelper.readAttr(element, "ParasIndex", -1));
		obj.setErrorInfo(DomHelper.readAttr(element, "ErrorInfo", ""));
	}

	@Override
	public void save(Document node, Element element, MetaRelationCheckArg obj, int version) {
		
		DomHelper.writeAttr(element, "ParasIndex", obj.getParaindex(), -1);
		DomHelper.writeAttr(element, "ErrorInfo", obj.getErrorInfo(), "");
	}

}
