/*
 * A keyed collection of vibrator items, read from the VibratorDef tag. Each VibratorItem child is
 * preprocessed from its node and then added. MetaMobileDef owns at most one of these.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

//震动定义
public class MetaVibratorDef extends GenericKeyCollection<MetaVibratorItem> {

	public static final String TAG_NAME = "VibratorDef";
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaVibratorDef();
	}

	/**
	 * "VibratorItem" is matched case-sensitively. Any other tag returns null without touching the
	 * collection.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		if ("VibratorItem".equals(tagName)) {
			metaObject = new MetaVibratorItem();
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaVibratorItem)metaObject);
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
