/*
 * Persists a TimerSeDevClass's class path as the ClassPath attribute of its XML element and reads
 * it back the same way.
 */
package com.vellelia.yeslibrary.meta.persist.dom.timer;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.timer.action.TimerSeDevClass;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TimerSeDevClassAction extends BaseDomAction<TimerSeDevClass> {

	@Override
	public void load(Document doc, Element ele, TimerSeDevClass data, int version) {
		// Load and save pass the same empty-string default, so the attribute name and the default
		// must change together.
		data.setClassPath(DomHelper.readAttr(ele, "ClassPath", ""));
	}

	@Override
	public void save(Document doc, Element ele, TimerSeDevClass data, int version) {
		DomHelper.writeAttr(ele, "ClassPath", data.getClassPath(), "");
	}

}
