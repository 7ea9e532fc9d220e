/*
 * Reads and writes an archive's attributes on its DOM element, turning TimeType and CycleType text
 * into types and back with ArchiveTimeType.parse, and DefaultArchive and RealTime as booleans.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.common.def.ArchiveTimeType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.archive.MetaArchive;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaArchiveAction extends BaseDomAction<MetaArchive> {
	
	@Override
	public void load(Document doc, Element node, MetaArchive metaObject, int version) {
		metaObject.setDefaultArchive(DomHelper.readAttr(node, "DefaultArchive", false));
		// The TimeType text, empty when absent, is passed through ArchiveTimeType.parse before it
		// is set.
		metaObject.setTimeType(ArchiveTimeType.parse(DomHelper.readAttr(node, "TimeType", "")));
		metaObject.setTimeArg(DomHelper.readAttr(node, "TimeArg", ""));
		metaObject.setRealTime(DomHelper.readAttr(node, "RealTime", false));
		// An archive element with no CycleType attribute is parsed from "hour" rather than from an
		// empty string.
		metaObject.setCycleType(ArchiveTimeType.parse(DomHelper.readAttr(node, "CycleType", "hour")));
	}
	
	@Override
	public void save(Document doc, Element node, MetaArchive metaObject, int version) {
		DomHelper.writeAttr(node, "DefaultArchive", metaObject.getDefaultArchive(), false);
		// Here parse takes the stored type and yields the text written under TimeType, the reverse
		// of its use in load.
		DomHelper.writeAttr(node, "TimeType", ArchiveTimeType.parse(metaObject.getTimeType()), "");
		DomHelper.writeAttr(node, "TimeArg", metaObject.getTimeArg(), "");
		// The value returned by getRealTime is written under RealTime.
		DomHelper.writeAttr(node, "RealTime", metaObject.getRealTime(), false);
		DomHelper.writeAttr(node, "CycleType", ArchiveTimeType.parse(metaObject.getCycleType()), "");
	}
}
