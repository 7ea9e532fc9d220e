/*
 * Persists the ID, Key and Caption that all AbstractBPMElement types share; because the class is
 * generic over T, one action serves any such subtype.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMElement;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 所有bpm下元素的基类，与key相关的操作
 *
 */
public class MetaBPMElementAction<T extends AbstractBPMElement> extends BaseDomAction<T> {
	
	@Override
	public void load(Document domDocument, Element domEle, T object, int version) {
		// ID defaults to -1 on both load and save, while Key and Caption default to empty strings.
		object.setID(DomHelper.readAttr(domEle, "ID", -1));
		object.setKey(DomHelper.readAttr(domEle, "Key", ""));
		object.setCaption(DomHelper.readAttr(domEle, "Caption", ""));
	}
	
	@Override
	public void save(Document domDocument, Element domEle, T object, int version) {
		// Uses the same defaults as load.
		DomHelper.writeAttr(domEle, "ID", object.getID(), -1);
		DomHelper.writeAttr(domEle, "Key", object.getKey(), "");
		DomHelper.writeAttr(domEle, "Caption", object.getCaption(), "");
	}

}
