/*
 * Declares the DOM action for a BPM setting object; both load and save leave the element and the
 * object as they are.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaBPMSetting;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMSettingAction extends BaseDomAction<MetaBPMSetting> {

	@Override
	public void load(Document doc, Element ele, MetaBPMSetting obj, int runType) {
	}

	@Override
	public void save(Document doc, Element ele, MetaBPMSetting obj, int runType) {
	}

}
