/*
 * Loads and saves the DbCluster flag of the Setting element. The flag falls back to false when
 * absent and is written with false as its default, so both directions treat a missing attribute as
 * false.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaSetting;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSettingAction extends BaseDomAction<MetaSetting> {
	
	@Override
	public void load(Document coreDoc, Element domElement, MetaSetting obj, int mode) {
		obj.setDbCluster(DomHelper.readAttr(domElement, "DbCluster", false));
		
	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaSetting obj, int mode) {
		DomHelper.writeAttr(domElement, "DbCluster", obj.isDbCluster(), false);
	}

}
