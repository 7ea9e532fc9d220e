/*
 * Holds three strings for one step: description, impl and time. It has no children:
 * createChildMetaObject always returns null and getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMidProcess extends AbstractMetaObject {
	public static final String TAG_NAME = "MidProcess";
	/**
	 * All three fields start as empty strings, so the getters return non-null values unless a
	 * setter is given null.
	 */
	private String description = "";
	private String impl = "";
	private String time = "";

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public String getImpl() {
		return this.impl;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return this.time;
	}

	@Override
	public String getTagName() {
		return MetaMidProcess.TAG_NAME;
	}

	/**
	 * Builds the copy directly rather than through newInstance; the three immutable strings are
	 * shared with the source.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaMidProcess dest = new MetaMidProcess();
		dest.setDescription(description);
		dest.setImpl(impl);
		dest.setTime(time);
		return dest;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {

	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMidProcess();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}
}
