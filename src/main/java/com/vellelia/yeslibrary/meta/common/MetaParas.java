/*
 * Keeps a keyed collection of MetaPara entries. Each "Para" child node yields a new MetaPara,
 * which is preprocessed and then added; other tags give null. clone and newInstance narrow their
 * return type to MetaParas.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaParas extends GenericKeyCollection<MetaPara> {
	public static final String TAG_NAME = "Paras";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject ao = null;

		if (MetaPara.TAG_NAME.equals(tagName)) {
			MetaPara f = new MetaPara();
			f.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(f);
			ao = f;
		}
		return ao;
	}

	@Override
	public String getTagName() {
		return MetaParas.TAG_NAME;
	}

	@Override
	public MetaParas clone() {
		// The cast holds only if the inherited clone returns a MetaParas.
		return (MetaParas) super.clone();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {

	}

	@Override
	public MetaParas newInstance() {
		return new MetaParas();
	}
}
