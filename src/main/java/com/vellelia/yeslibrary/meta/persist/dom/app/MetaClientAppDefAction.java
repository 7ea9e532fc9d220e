/*
 * Action for the AppDef key of the client app definition map; load and save are both empty, so a
 * MetaClientAppDef takes no attributes from its element here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.meta.app.MetaClientAppDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaClientAppDefAction extends BaseDomAction<MetaClientAppDef> {
	
	@Override
	public void load(Document doc, Element node, MetaClientAppDef metaObject, int version) {
	}
	
	@Override
	public void save(Document doc, Element node, MetaClientAppDef metaObject, int version) {
	}
}
