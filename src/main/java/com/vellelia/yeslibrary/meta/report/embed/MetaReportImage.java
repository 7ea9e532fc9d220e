/*
 * Describes an image embedded in a report, with a key and a caption beside the position and size
 * read from the base embed object. It has no child elements, and clone creates a new image
 * carrying those six values.
 */
package com.vellelia.yeslibrary.meta.report.embed;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportImage extends MetaReportEmbedObject {
	public static final String TAG_NAME = "Image";
	
	/**
	 * Both default to "" rather than null, so getters return a non-null value until a setter
	 * stores null.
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
		return ReportEmbedType.Image;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportImage();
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
		MetaReportImage image = new MetaReportImage();

		// Position and size are copied through the base getters. Any new field has to be added to
		// this list, or the clone will miss it.
		image.setX(super.getX());
		image.setY(super.getY());
		image.setWidth(super.getWidth());
		image.setHeight(super.getHeight());

		image.setKey(this.key);
		image.setCaption(this.caption);

		return image;
	}

}
