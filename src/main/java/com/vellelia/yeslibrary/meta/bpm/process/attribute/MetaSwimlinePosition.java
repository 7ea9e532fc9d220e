package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Position of a swimlane in the diagram. The swimlane action stores it as one "X:..,Y:.."
 * attribute, so it has no element of its own.
 */
public class MetaSwimlinePosition extends AbstractMetaObject {

	private int x = 0;
	private int y = 0;

	public MetaSwimlinePosition() {
	}

	public MetaSwimlinePosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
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
		return new MetaSwimlinePosition();
	}

	@Override
	public AbstractMetaObject clone() {
		return new MetaSwimlinePosition(x, y);
	}

	@Override
	public String getTagName() {
		return null;
	}
}
