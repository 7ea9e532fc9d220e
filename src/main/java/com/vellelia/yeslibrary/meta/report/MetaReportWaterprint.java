/*
 * Describes a report page watermark as an image source, a width, a height and a repeat flag. It
 * has no nested elements: it reports no children and builds none. Copies are made field by field
 * by clone, and the "Waterprint" tag identifies the element.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Watermark of a report page: the image source and its size, repeated over the page unless repeat
 * is off.
 */
public class MetaReportWaterprint extends AbstractMetaObject {
	public static final String TAG_NAME = "Waterprint";

	/**
	 * Starts as an empty string rather than null, so callers can read it before any source is set.
	 */
	private String source = "";
	private int width = 0;
	private int height = 0;
	/**
	 * Defaults to true, unlike the other fields, which start empty or zero.
	 */
	private boolean repeat = true;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * Returns null for every tag, so any element nested under a watermark is not turned into a
	 * child object here.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportWaterprint();
	}

	/**
	 * When a field is added to this class, it must be copied here too, or clones will carry its
	 * default.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaReportWaterprint obj = new MetaReportWaterprint();
		obj.setSource(source);
		obj.setWidth(width);
		obj.setHeight(height);
		obj.setRepeat(repeat);
		return obj;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
