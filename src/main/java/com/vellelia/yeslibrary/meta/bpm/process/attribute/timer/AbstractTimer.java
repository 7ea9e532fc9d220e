package com.vellelia.yeslibrary.meta.bpm.process.attribute.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Base of the node timers: a key and the period after which the timer fires. Timers have no
 * child elements.
 */
public abstract class AbstractTimer extends KeyPairMetaObject {

	private String key = "";

	/**
	 * The period text as written in the file (the attribute is spelled "Peroid").
	 */
	private String peroid = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPeroid() {
		return peroid;
	}

	public void setPeroid(String peroid) {
		this.peroid = peroid;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	/**
	 * The copy is made by newInstance, so subclasses can cast it and add their own fields.
	 */
	@Override
	public AbstractMetaObject clone() {
		AbstractTimer timer = (AbstractTimer) newInstance();
		timer.setKey(key);
		timer.setPeroid(peroid);
		return timer;
	}
}
