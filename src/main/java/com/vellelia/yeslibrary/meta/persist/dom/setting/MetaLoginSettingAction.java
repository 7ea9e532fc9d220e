/*
 * Reads and writes the NormalAppLogin attribute of the login setting element. An absent attribute
 * loads as an empty string, and save passes the same empty string as its default, keeping the two
 * directions consistent.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaLoginSetting;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLoginSettingAction extends BaseDomAction<MetaLoginSetting> {

	@Override
	public void load(Document coreDoc, Element domElement, MetaLoginSetting obj, int mode) {

		obj.setNormalAppLogin(DomHelper.readAttr(domElement, "NormalAppLogin", ""));
	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaLoginSetting obj, int mode) {

		DomHelper.writeAttr(domElement, "NormalAppLogin", obj.getNormalAppLogin(), "");
	}

}
