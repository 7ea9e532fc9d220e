/*
 * Stores the entry menu style as the Style attribute, parsed by TreeMenuBarType.parse on load and
 * written by TreeMenuBarType.toString on save. When the attribute is absent the text GroupTree is
 * parsed, and save uses GroupTree as its default too.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.def.TreeMenuBarType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaEntrySetting;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEntrySettingAction extends BaseDomAction<MetaEntrySetting> {

	@Override
	public void load(Document coreDoc, Element domElement, MetaEntrySetting obj, int mode) {
		obj.setStyle(TreeMenuBarType.parse(DomHelper.readAttr(domElement, "Style", "GroupTree")));

	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaEntrySetting obj, int mode) {

		DomHelper.writeAttr(domElement, "Style", TreeMenuBarType.toString(obj.getStyle()), "GroupTree");

	}

}
