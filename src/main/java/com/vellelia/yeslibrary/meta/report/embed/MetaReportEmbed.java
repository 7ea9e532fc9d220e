/*
 * Builds embedded report objects from child tags. createChildMetaObject maps the Text, Image and
 * Chart tag names to new, empty objects and adds each to this collection before returning it, so
 * the caller fills the object after it is already stored.
 */
package com.vellelia.yeslibrary.meta.report.embed;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericCompositeCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportEmbed extends GenericCompositeCollection {
	public static final String TAG_NAME = "Embed";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getCompositeType() {
		// The collection has no embed kind of its own, and -1 lies outside the 0 to 2 codes its
		// children report.
		return -1;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportEmbed();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		MetaReportEmbedObject obj = null;
		if (MetaReportText.TAG_NAME.equals(tagName)) {
			obj = new MetaReportText();
			this.add(obj);
		} else if (MetaReportImage.TAG_NAME.equals(tagName)) {
			obj = new MetaReportImage();
			this.add(obj);
		} else if (MetaReportChart.TAG_NAME.equals(tagName)) {
			obj = new MetaReportChart();
			this.add(obj);
		}
		// Any other tag name adds nothing and returns null. Matching is case-sensitive, unlike
		// ReportSectionType.parse.
		return obj;
	}

}
