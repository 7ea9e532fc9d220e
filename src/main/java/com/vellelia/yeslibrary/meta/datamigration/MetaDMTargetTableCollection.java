/*
 * Keeps the target tables of a data migration in the order the file lists them, along with the
 * migration diagram box. createChildMetaObject builds each TargetTable, preprocesses it and
 * appends it. clone lets the base class build the copy and then sets the four box values on it.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The target tables of a data migration, in file order, with the position and size of their box in the
 * migration diagram (-1 when not set).
 */
public class MetaDMTargetTableCollection extends GenericNoKeyCollection<MetaDMTargetTable> {
	public static final String TAG_NAME = "TargetTableCollection";

	/**
	 * All four box values start at -1, which means not set.
	 */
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
	 * Only "TargetTable" tags create children; each is preprocessed before it is added.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Stays null for any tag other than TargetTable, so the caller gets no child.
		MetaDMTargetTable table = null;
		if (MetaDMTargetTable.TAG_NAME.equals(tagName)) {
			table = new MetaDMTargetTable();
			// The table is preprocessed from its node before it joins the collection.
			table.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(table);
		}
		return table;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDMTargetTableCollection();
	}

	@Override
	public AbstractMetaObject clone() {
		// The base class builds the copy, and the box position and size are then set on it.
		MetaDMTargetTableCollection other = (MetaDMTargetTableCollection) super.clone();
		other.setX(x);
		other.setY(y);
		other.setWidth(width);
		other.setHeight(height);
		return other;
	}

	/**
	 * Lists no children, and adds nothing to the list.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
