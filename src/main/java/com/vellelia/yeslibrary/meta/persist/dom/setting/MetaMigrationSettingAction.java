/*
 * Persists the UseOptimization flag of the migration setting element. A missing attribute loads as
 * true, and save passes true as its default, so saving and reloading an element that never had the
 * attribute keeps the flag true.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaMigrationSetting;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMigrationSettingAction extends BaseDomAction<MetaMigrationSetting> {

	@Override
	public void load(Document coreDoc, Element domElement, MetaMigrationSetting obj, int mode) {
		obj.setUseOptimization(DomHelper.readAttr(domElement, "UseOptimization", true));
	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaMigrationSetting obj, int mode) {
		DomHelper.writeAttr(domElement, "UseOptimization", obj.isUseOptimization(), true);
	}

}
