/*
 * Action for the StatusInfo key; load and save do nothing, so a MetaClientAppStatusInfo carries no
 * attributes of its own through this action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.meta.app.MetaClientAppStatusInfo;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaClientAppStatusInfoAction extends BaseDomAction<MetaClientAppStatusInfo> {
	
	@Override
	public void load(Document doc, Element node, MetaClientAppStatusInfo metaObject, int version) {
	}
	
	@Override
	public void save(Document doc, Element node, MetaClientAppStatusInfo metaObject, int version) {
	}
}
