package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The source tables of a data migration, keyed by table key, with the position and size of their box in the
 * migration diagram (-1 when not set).
 */
public class MetaDMSourceTableCollection extends GenericKeyCollection<MetaDMSourceTable> {
	public static final String TAG_NAME = "SourceTableCollection";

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
	 * Only "SourceTable" tags create children; each is preprocessed before it is added.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		MetaDMSourceTable table = null;
		if (MetaDMSourceTable.TAG_NAME.equals(tagName)) {
			table = new MetaDMSourceTable();
			table.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(table);
		}
		return table;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDMSourceTableCollection();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaDMSourceTableCollection other = (MetaDMSourceTableCollection) super.clone();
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
