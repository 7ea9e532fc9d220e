/*
 * Describes a single grid column: a type code, a width, a visibility string, an expand key and a
 * lock flag. It has no child objects, so createChildMetaObject returns null for every tag and
 * getChildMetaObjects adds nothing. clone builds a new column through the constructor and copies
 * the five values.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportGridColumn extends AbstractMetaObject {
	public static final String TAG_NAME = "Column";
	private int type = 0;
	private int width = 0;
	/**
	 * Kept as a string rather than a boolean and empty by default; this class stores it as given
	 * without interpreting it.
	 */
	private String visible = "";
	private String expandKey = "";
	private boolean lock = false;

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * Stored as given; width defaults to 0 and no range is enforced here.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return this.width;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public String getVisible() {
		return this.visible;
	}

	public void setExpandKey(String expandKey) {
		this.expandKey = expandKey;
	}

	public String getExpandKey() {
		return this.expandKey;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public boolean isLock() {
		return this.lock;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaReportGridColumn column = new MetaReportGridColumn();
		column.setType(this.type);
		column.setWidth(this.width);
		column.setVisible(this.visible);
		column.setExpandKey(this.expandKey);
		column.setLock(this.lock);
		return column;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportGridColumn();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
