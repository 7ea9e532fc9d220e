/*
 * Models the IOSetting tag, whose only child is a single Persist section. createChildMetaObject
 * builds that section when its tag appears, keeps it in the persist field, and returns it so the
 * parser can fill it in. getChildMetaObjects then hands back that same object.
 */
package com.vellelia.yeslibrary.meta.iosetting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaIOSetting extends AbstractMetaObject {

	public static final String TAG_NAME = "IOSetting";
	private MetaPersist persist;
	
	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	/**
	 * Only a tag equal to "Persist", compared case-sensitively, is recognised; any other tag
	 * returns null. A second Persist tag replaces the first. Unlike the collection classes here,
	 * this method does not call preProcessMetaObject on the new object.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		if (MetaPersist.TAG_NAME.equals(tagName)) {
			persist = new MetaPersist();
			metaObject = this.persist;
		}
		return metaObject;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		list.add(this.persist);
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	public MetaPersist getPersist() {
		return persist;
	}

	public void setPersist(MetaPersist persist) {
		this.persist = persist;
	}

}
