/*
 * Persists only the line style of a MetaTransitionGraphic, converting between attribute text and
 * the LineStyle type with LineStyle.parseLineStyle and LineStyle.formatLineStyleString.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.LineStyle;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaTransitionGraphic;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Link图形Action
 *
 */
public class MetaTransitionGraphicAction extends BaseDomAction<MetaTransitionGraphic> {
	
	@Override
	public void load(Document domDocument, Element domEle, MetaTransitionGraphic object, int version) {
		// "StraightLine" is the default text handed to the parser when the attribute is read.
		object.setLineStyle(LineStyle.parseLineStyle(DomHelper.readAttr(domEle, "LineStyle", "StraightLine")));
	}
	
	@Override
	public void save(Document domDocument, Element domEle, MetaTransitionGraphic object, int version) {
		// The formatted text uses the same "StraightLine" default as load.
		DomHelper.writeAttr(domEle, "LineStyle", LineStyle.formatLineStyleString(object.getLineStyle()), "StraightLine");
	}

}
