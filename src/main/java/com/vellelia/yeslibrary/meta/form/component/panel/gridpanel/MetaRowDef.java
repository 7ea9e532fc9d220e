/*
 * Holds the height of one grid row as a DefSize that stays null until set. It is a leaf: no nested
 * objects and no children. MetaRowDefCollection creates one per RowDef tag, and the number of
 * entries sets the grid's row count.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRowDef extends AbstractMetaObject {
	public static final String TAG_NAME = "RowDef";
	/**
	 * Null until set; clone passes the same reference on.
	 */
	private DefSize height = null;

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		// no child
	}


	public void setHeight(DefSize height) {
		this.height = height;
	}

	public DefSize getHeight() {
		return this.height;
	}

	@Override
	public MetaRowDef clone() {
		// Fresh instance that shares the height object with the original.
		MetaRowDef t = new MetaRowDef();
		t.setHeight(this.height);
		return t;
	}

	@Override
	public MetaRowDef newInstance() {
		return new MetaRowDef();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
