/*
 * Transfers eight session options between the Session element and its meta object, with load and
 * save naming the attributes in the same order and each pair sharing one default. Timeout defaults
 * to 3600 and MaxLoginCount to -1, the two flags to false, and the four text attributes to an
 * empty string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaSession;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSessionAction extends BaseDomAction<MetaSession> {

	@Override
	public void load(Document coreDoc, Element domElement, MetaSession obj, int mode) {
		
		obj.setTimeout(DomHelper.readAttr(domElement, "Timeout", 3600));
		obj.setEnableLock( DomHelper.readAttr(domElement, "EnableLock", false ));
		// MaxLoginCount falls back to -1 when absent, and save uses -1 as its default, so a stored
		// -1 and a missing attribute load the same.
		obj.setMaxLoginCount( DomHelper.readAttr(domElement, "MaxLoginCount", -1 ));
		obj.setSessionParaKey(DomHelper.readAttr(domElement, "SessionParaKey", ""));
		obj.setSessionParaItemsProvider(DomHelper.readAttr(domElement, "SessionParaItemsProvider", ""));
		obj.setSessionParaProcess(DomHelper.readAttr(domElement, "SessionParaProcess", ""));
		obj.setSessionParaAsCluster(DomHelper.readAttr(domElement, "SessionParaAsCluster", false));
		obj.setGuestAuthenticateProvider(DomHelper.readAttr(domElement, "GuestAuthenticateProvider", ""));
	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaSession obj, int mode) {
		
		// The defaults passed here repeat those in load, and changing one side alone would make a
		// missing attribute and a saved default disagree.
		DomHelper.writeAttr(domElement, "Timeout", obj.getTimeout(), 3600);
		DomHelper.writeAttr(domElement, "EnableLock", obj.isEnableLock(), false);
		DomHelper.writeAttr(domElement, "MaxLoginCount", obj.getMaxLoginCount(), -1);
		DomHelper.writeAttr(domElement, "SessionParaKey", obj.getSessionParaKey(), "");
		DomHelper.writeAttr(domElement, "SessionParaItemsProvider", obj.getSessionParaItemsProvider(), "");
		DomHelper.writeAttr(domElement, "SessionParaProcess", obj.getSessionParaProcess(), "");
		DomHelper.writeAttr(domElement, "SessionParaAsCluster", obj.isSessionParaAsCluster(), false);
		DomHelper.writeAttr(domElement, "GuestAuthenticateProvider", obj.getGuestAuthenticateProvider(), "");
	}

}
