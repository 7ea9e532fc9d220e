/*
 * A keyed collection of sound items, read from the SoundPool tag. Each SoundItem child is
 * preprocessed from its node and then added. MetaMobileDef owns at most one of these.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

//声音池
public class MetaSoundPool extends GenericKeyCollection<MetaSoundItem> {

	public static final String TAG_NAME = "SoundPool";

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSoundPool();
	}

	/**
	 * "SoundItem" is matched case-sensitively, unlike the case-insensitive tag matching in
	 * MetaMobileDef. Other tags return null and add nothing.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		if ("SoundItem".equals(tagName)) {
			metaObject = new MetaSoundItem();
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaSoundItem)metaObject);
		} 
		return metaObject;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
