package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Size of a swimlane in the diagram. The swimlane action stores it as one "Width:..,Height:.."
 * attribute, so it has no element of its own.
 */
public class MetaSwimlineSize extends AbstractMetaObject {

	private int width = 0;
	private int height = 0;

	public MetaSwimlineSize() {
	}

	/**
	 * Height comes before width.
	 */
	public MetaSwimlineSize(int height, int width) {
		this.height = height;
		this.width = width;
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

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSwimlineSize();
	}

	@Override
	public AbstractMetaObject clone() {
		return new MetaSwimlineSize(height, width);
	}

	@Override
	public String getTagName() {
		return null;
	}
}
