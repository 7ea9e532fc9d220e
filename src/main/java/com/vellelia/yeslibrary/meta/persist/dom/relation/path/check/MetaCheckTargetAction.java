/*
 * Reads and writes the single Blacklist flag of a check target, with false as the default in both
 * directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.check.MetaCheckTarget;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCheckTargetAction extends BaseDomAction<MetaCheckTarget> {

	@Override
	public void load(Document node, Element element, MetaCheckTarget obj, int version) {
		// Only the flag is handled here. Unlike the service, script and data object actions, no
		// Key attribute is read.
		obj.setBlacklist(DomHelper.readAttr(element, "Blacklist", false));
	}

	@Override
	public void save(Document node, Element element, MetaCheckTarget obj, int version) {
		DomHelper.writeAttr(element, "Blacklist", obj.isBlacklist(), false);
	}

}
