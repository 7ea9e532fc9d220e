/*
 * Handles the sound pool element; load and save read and write no attributes, so the element
 * itself carries no values for the meta object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.mobiledef.MetaSoundPool;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSoundPoolAction extends BaseDomAction<MetaSoundPool> {
	@Override
	public void load(Document domDocument, Element element, MetaSoundPool obj, int version) {

	}

	@Override
	public void save(Document domDocument, Element element, MetaSoundPool obj, int version) {

	}
}
