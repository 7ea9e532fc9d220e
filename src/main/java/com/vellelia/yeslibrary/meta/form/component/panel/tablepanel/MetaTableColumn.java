/*
 * Holds one table column's width as a DefSize that stays null until set. It is a leaf with no
 * nested objects and no children. MetaFluidTableLayoutPanel copies this width into the matching
 * layout column when it builds its layout.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.tablepanel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTableColumn extends AbstractMetaObject {
	public static final String TAG_NAME = "TableColumn";
	/**
	 * Null until set; passed to the layout column as it is.
	 */
	private DefSize width = null;

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Returns null for every tag, so nothing is nested under a table column.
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

	@Override
	public MetaTableColumn clone() {
		// Fresh instance that shares the width object with the original.
		MetaTableColumn t = new MetaTableColumn();
		t.setWidth(this.width);
		return t;
	}

	@Override
	public MetaTableColumn newInstance() {
		return new MetaTableColumn();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
