/*
 * Handles the vibrator definition element; load and save read and write no attributes, so the
 * element itself carries no values for the meta object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.mobiledef.MetaVibratorDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaVibratorDefAction extends BaseDomAction<MetaVibratorDef> {
	@Override
	public void load(Document domDocument, Element element, MetaVibratorDef obj, int version) {

	}

	@Override
	public void save(Document domDocument, Element element, MetaVibratorDef obj, int version) {

	}
}
