/*
 * Serves as the action for the CommonDef root element; its save and load are empty, so the root
 * itself carries no attributes through this action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCommonDefAction extends BaseDomAction<AbstractMetaObject> {

	@Override
	public void save(Document doc, Element node, AbstractMetaObject obj, int version) {
    } 

	@Override
	public void load(Document doc, Element node, AbstractMetaObject obj, int version) {
	}
}
