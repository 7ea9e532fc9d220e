/*
 * Keeps a keyed collection of macros. createChildMetaObject accepts only "Macro" child tags: it
 * builds a MetaMacro, preprocesses it from the node, adds it and returns it. Any other tag returns
 * null, so the caller gets no child.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMacroCollection extends GenericKeyCollection<MetaMacro> {
	public static final String TAG_NAME = "MacroCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject ret = null;
		if ("Macro".equals(tagName)) {
			MetaMacro metaMacro = new MetaMacro();
			// Preprocessing runs before add, so the macro is added with its node already applied.
			metaMacro.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(metaMacro);
			ret = metaMacro;
		}
		return ret;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMacroCollection();
	}
}
