/*
 * Registered for the ExtStartListener tag. Load and save have empty bodies, so the
 * MetaExtStartListener object and its element are left unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtStartListener;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtStartListenerAction extends BaseDomAction<MetaExtStartListener> {

	@Override
	public void load(Document doc, Element ele, MetaExtStartListener obj, int version) {

	}

	@Override
	public void save(Document doc, Element ele, MetaExtStartListener obj, int version) {

	}

}
