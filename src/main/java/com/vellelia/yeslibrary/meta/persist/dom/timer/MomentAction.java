/*
 * Maps a Moment's hour, minute and second to and from same-named attributes on its XML element,
 * using matching names in load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.timer;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.timer.period.Moment;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MomentAction extends BaseDomAction<Moment> {

	@Override
	public void load(Document doc, Element ele, Moment data, int version) {
		// Each field passes -1 as the default on both the read and the write, so any change to a
		// default must be made on both sides.
		data.setHour(DomHelper.readAttr(ele, "Hour", -1));
		data.setMinute(DomHelper.readAttr(ele, "Minute", -1));
		data.setSecond(DomHelper.readAttr(ele, "Second", -1));
	}

	@Override
	public void save(Document doc, Element ele, Moment data, int version) {
		DomHelper.writeAttr(ele, "Hour", data.getHour(), -1);
		DomHelper.writeAttr(ele, "Minute", data.getMinute(), -1);
		DomHelper.writeAttr(ele, "Second", data.getSecond(), -1);
	}

}
