/*
 * Describes one grid column by a width and a minimum width, both as DefSize values that stay null
 * until set. It is a leaf in the metadata tree: it builds no nested objects from tags and reports
 * no children. A MetaColumnDefCollection creates it and gives it its position in the grid.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaColumnDef extends AbstractMetaObject {
	public static final String TAG_NAME = "ColumnDef";
	/**
	 * Null until a setter runs; clone passes the same reference on.
	 */
	private DefSize width = null;
	private DefSize minWidth = null;

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		// no child
	}

	public void setWidth(DefSize width) {
		this.width = width;
	}

	public DefSize getWidth() {
		return width;
	}


	public void setMinWidth(DefSize minWidth) {
		this.minWidth = minWidth;
	}

	public DefSize getMinWidth() {
		return minWidth;
	}

	@Override
	public MetaColumnDef clone() {
		// Builds a fresh instance instead of using the base clone and copies only the two sizes;
		// the clone shares the DefSize objects with the original.
		MetaColumnDef t = new MetaColumnDef();
		t.setWidth(width);
		t.setMinWidth(minWidth);
		return t;
	}

	@Override
	public MetaColumnDef newInstance() {
		return new MetaColumnDef();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
