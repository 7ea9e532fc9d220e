/*
 * Describes a chart embedded in a report, holding a key and a caption on top of the position and
 * size read from the base embed object. It builds no child elements, and clone makes a fresh chart
 * carrying over those six values.
 */
package com.vellelia.yeslibrary.meta.report.embed;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportChart extends MetaReportEmbedObject {
	public static final String TAG_NAME = "Chart";

	/**
	 * Both start as the empty string, so an unset key or caption reads as "" rather than null.
	 */
	private String key = "";
	private String caption = "";

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getCompositeType() {
		return ReportEmbedType.Chart;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportChart();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// No nested tag is recognised, so every child element yields null.
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaReportChart chart = new MetaReportChart();

		// Only x, y, width and height are taken from the base. A field added here or in the base
		// must be set here too, or the clone will lack it.
		chart.setX(super.getX());
		chart.setY(super.getY());
		chart.setWidth(super.getWidth());
		chart.setHeight(super.getHeight());

		chart.setKey(this.key);
		chart.setCaption(this.caption);

		return chart;
	}

}
