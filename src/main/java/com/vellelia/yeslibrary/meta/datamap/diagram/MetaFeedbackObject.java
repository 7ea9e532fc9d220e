package com.vellelia.yeslibrary.meta.datamap.diagram;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A box of the feedback diagram: the data object (its key) that the map writes back to, with the
 * feedback tables of that object, and the position and size of the box (-1 when not set).
 */
public class MetaFeedbackObject extends GenericNoKeyCollectionWithKey<MetaFeedbackTable> {

	public static final String TAG_NAME = "FeedbackObject";

	private String key = "";
	private int x = -1;
	private int y = -1;
	private int width = -1;
	private int height = -1;

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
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

	/**
	 * Only "FeedbackTable" tags create children; any other tag yields null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		if (MetaFeedbackTable.TAG_NAME.equals(tagName)) {
			MetaFeedbackTable child = new MetaFeedbackTable();
			child.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(child);
			return child;
		}
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaFeedbackObject();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaFeedbackObject other = (MetaFeedbackObject) super.clone();
		other.setKey(key);
		other.setX(x);
		other.setY(y);
		other.setWidth(width);
		other.setHeight(height);
		return other;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
