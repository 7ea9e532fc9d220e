package com.vellelia.yeslibrary.meta.datamap.target;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The target tables of a data map, keyed by table key, with the position and size of their box in
 * the map diagram (-1 when not set).
 */
public class MetaTargetTableCollection extends GenericKeyCollection<MetaTargetTable> {
	public static final String TAG_NAME = "TargetTableCollection";

	private int x = -1;
	private int y = -1;
	private int width = -1;
	private int height = -1;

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
	 * Only "TargetTable" tags create children; each is preprocessed before it is added, so it is
	 * keyed by the key read from the file.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		MetaTargetTable table = null;
		if (MetaTargetTable.TAG_NAME.equals(tagName)) {
			table = new MetaTargetTable();
			table.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(table);
		}
		return table;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTargetTableCollection();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaTargetTableCollection other = (MetaTargetTableCollection) super.clone();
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
